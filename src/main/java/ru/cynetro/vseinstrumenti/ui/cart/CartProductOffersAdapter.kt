/*
 * Lists products offered alongside the cart. Each row has a name, an image, a price block and an
 * optional add-to-cart button. setProducts replaces the whole list and redraws every row. A tap on
 * a row reports the product id through onProductClick, while the cart button passes the whole
 * product to inCartClick.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import databinding.ItemCartProductOffersBinding
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.setupPrice
import ru.cynetro.vseinstrumenti.extensions.loadImageUrl
import ru.cynetro.vseinstrumenti.ui.base.GlideApp
import ru.cynetro.vseinstrumenti.ui.utils.BaseFragmentAdapter

class CartProductOffersAdapter(
    private val fragment: Fragment
) : BaseFragmentAdapter<CartProductOffersAdapter.ProductViewHolder>(fragment) {

    /**
     * Holds a private copy of the list given to setProducts, so later changes to the caller's list
     * do not reach the adapter.
     */
    private val products = mutableListOf<ProductLight>()

    var onProductClick: (String) -> Unit = {}
    var inCartClick: (ProductLight) -> Unit = {}

    override fun getItemCount() = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_cart_product_offers, parent, false)
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.bind(products[position])
    }

    fun setProducts(list: List<ProductLight>) {
        products.clear()
        products.addAll(list)
        // Every row is rebound, since no per-item difference is computed.
        notifyDataSetChanged()
    }

    inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemCartProductOffersBinding.bind(view)

        fun bind(product: ProductLight) {
            binding.textViewName.text = product.name
            bindImage(product)
            product.setupPrice(
                binding.layoutPrice.root,
                binding.layoutPrice.textViewPrice,
                binding.layoutPrice.textViewOldPrice,
                binding.layoutPrice.textViewDiscount
            )
            bindInCartButton(product)
            // This calls the holder's private onProductClick, which forwards only the id to the
            // adapter's listener.
            itemView.setOnClickListener { onProductClick(product) }
        }

        private fun bindImage(product: ProductLight) = with(binding.imageViewPreview) {
            fun createRequestOptions(): RequestOptions {
                return RequestOptions().placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
            }
            // A null or empty image URL skips loading and shows the placeholder at once. A URL is
            // loaded with the same placeholder shown while it loads and on error.
            product.image.takeIf { !it.isNullOrEmpty() }?.let { url ->
                GlideApp.with(fragment).applyDefaultRequestOptions(createRequestOptions()).loadImageUrl(url).into(this)
            } ?: setImageResource(R.drawable.product_placeholder)
        }

        private fun bindInCartButton(product: ProductLight) = with(binding.buttonInCart) {
            // The sale's cart button is preferred, the product's own buttons are the fallback
            val inCartButton = product.sale
                ?.commerceButtons
                ?.firstOrNull { it.buttonType() == CommerceType.CART }
                ?: product.commerceButtons
                    ?.firstOrNull { it.buttonType() == CommerceType.CART }

            // The button shows only when either list has a CART button. Its click listener is set
            // in both cases, but a GONE view cannot be tapped.
            visibility = if (inCartButton != null) View.VISIBLE else View.GONE
            setOnClickListener { onInCartClick(product) }
        }

        private fun onProductClick(product: ProductLight) {
            // The qualified this reaches the adapter's listener property, because the holder's own
            // onProductClick takes a product, not an id.
            this@CartProductOffersAdapter.onProductClick(product.id)
        }

        private fun onInCartClick(product: ProductLight) {
            inCartClick(product)
        }
    }
}
