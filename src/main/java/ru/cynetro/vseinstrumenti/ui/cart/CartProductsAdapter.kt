/*
 * Shows a list of products in a RecyclerView tied to a fragment's lifecycle. setItems replaces the
 * whole list and redraws every row. Each row's holder fills in the title, image, price and a cart
 * button, and sends taps to two callbacks that the host can replace. Images are loaded through
 * GlideAccess bound to the fragment, with a no-photo drawable as the fallback.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import databinding.CardItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.setupPrice
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class CartProductsAdapter constructor(
  private val fragment: Fragment
) : FragmentLifecycleAdapter<CartProductsAdapter.ProductViewHolder>(fragment) {

  private val items = mutableListOf<ProductLight>()
  /**
   * Both callbacks default to doing nothing. Clicks read the property when they fire, so replacing
   * a callback later also affects rows that are already bound.
   */
  var onCartClick: (ProductLight) -> Unit = { noopCartClick(it) }
  var onItemClick: (String) -> Unit = { noopItemClick(it) }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
    holder.bind(items[position])
  }

  /**
   * The given list is copied into the adapter's own list, so later changes to the caller's list do
   * not show until setItems is called again.
   */
  fun setItems(list: List<ProductLight>) {
    items.clear()
    items.addAll(list)
    notifyDataSetChanged()
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): ProductViewHolder {
    // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
    val view = LayoutInflater.from(parent.context).inflate(R.layout.card_item, parent, false)
    return ProductViewHolder(view)
  }

  private fun noopCartClick(productLight: ProductLight) = Unit
  private fun noopItemClick(id: String) = Unit

  /**
   * The holder is inner so it can reach the adapter's fragment and the current callbacks.
   */
  inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = CardItemBinding.bind(view)

    fun bind(product: ProductLight) = with(binding) {
      titleView.text = product.name
      binding.bindImage(product)
      setupPrice(product, actions.root, actions.titleView, actions.subtitleView, actions.nameplate)
      binding.bindCartButton(product)
      // The listener is replaced on every bind, so a recycled row reports the product it shows
      // now.
      itemView.setOnClickListener { handleItemClick(product, it) }
    }

    // The cart button is shown when either the sale or the product itself offers a cart action
    private fun CardItemBinding.bindCartButton(product: ProductLight) {
      // Uses == true so that a null sale or null button list counts as false. For example, with
      // sale null and a product button of type CART, the button is VISIBLE.
      val button = if (product.sale?.commerceButtons?.any { it.buttonType() == CommerceType.CART } == true || product.commerceButtons?.any { it.buttonType() == CommerceType.CART } == true) View.VISIBLE else View.GONE
      closeButton.visibility = button
      // The listener is set even when the button is GONE.
      closeButton.setOnClickListener { handleCartClick(product, it) }
    }

    private fun handleCartClick(productLight: ProductLight, view: View) {
      onCartClick(productLight)
    }

    private fun CardItemBinding.bindImage(product: ProductLight) {
      // With a null or empty image, the no-photo drawable is set directly and no load is started.
      if (product.image.isNullOrEmpty()) {
        iconView.setImageResource(R.drawable.ic_no_photo_product)
      } else {
        fun options(): RequestOptions {
          with(RequestOptions().placeholder(R.drawable.ic_no_photo_product)) {
            return g(R.drawable.ic_no_photo_product)
          }
        }
        // The placeholder keeps the no-photo drawable in the view while the image is still
        // loading.
        loadAuthorizedImage(
            GlideAccess.with(fragment).applyDefaultRequestOptions(options()), product.image).into(iconView)
      }
    }

    private fun handleItemClick(product: ProductLight, view: View) {
      // Only the product id is passed on, not the whole ProductLight.
      onItemClick(product.id)
    }
  }
}
