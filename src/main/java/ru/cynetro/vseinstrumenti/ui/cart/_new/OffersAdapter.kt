/*
 * Binds a list of Product items to offer cards, each with a preview, a name, a price and a cart
 * button. The two taps go to one ProductOffersListener, set from outside and read at tap time, and
 * updates are diffed by product id.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemCartProductOffersBinding
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.extensions.inflateItem
import ru.cynetro.vseinstrumenti.extensions.loadImage

/**
 * The horizontal offers list inside a cart row (NewCartAdapter's bindOffers): image, name, price and
 * a cart button per offered product. A tap on the card opens the product, the cart button hands the
 * product on as an offer to buy.
 */
class OffersAdapter(
    private val fragment: Fragment
) : ListAdapter<Product, OffersAdapter.OfferViewHolder>(DIFF) {

    /**
     * onProductClick comes from a tap anywhere on the card, onOfferClick only from its cart
     * button.
     */
    interface ProductOffersListener {
        fun onProductClick(product: Product)
        fun onOfferClick(product: Product)
    }

    /**
     * While it is null, both taps do nothing.
     */
    private var listener: ProductOffersListener? = null

    fun setListener(listener: ProductOffersListener?) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        OfferViewHolder(inflateItem(R.layout.item_cart_product_offers, parent))

    override fun onBindViewHolder(holder: OfferViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class OfferViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemCartProductOffersBinding.bind(view)

        /**
         * Holders are reused, so both click listeners are set again on every bind and capture the
         * product now shown.
         */
        fun bind(product: Product) {
            binding.textViewName.text = product.name
            binding.imageViewPreview.loadImage(fragment, product.image)
            // A product with no price leaves the price text empty.
            binding.layoutPrice.textViewPrice.text = product.price?.render()
            itemView.setOnClickListener { listener?.onProductClick(product) }
            binding.buttonInCart.setOnClickListener { listener?.onOfferClick(product) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Product>() {
            // Rows with the same id count as one item; contents use Product equality, so any
            // changed field rebinds the row.
            override fun areItemsTheSame(oldItem: Product, newItem: Product) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Product, newItem: Product) = oldItem == newItem
        }
    }
}
