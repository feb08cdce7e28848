package ru.cynetro.vseinstrumenti.ui.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemOrderProductBinding
import ru.cynetro.vseinstrumenti.data.model.OrderProduct
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

/**
 * Binds order lines and forwards product and review taps to the two listener properties, which do
 * nothing until set.
 */
class OrderAdapter(private val fragment: Fragment) : FragmentLifecycleAdapter<RecyclerView.ViewHolder>(fragment) {

    val products: MutableList<OrderProduct> = mutableListOf()
    var productClickListener: (OrderProduct) -> Unit = {}
    var writeReviewClickListener: (productId: String) -> Unit = {}

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderProductViewHolder {
        return OrderProductViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_product, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OrderProductViewHolder).bind(products[position])
    }

    fun bindItem(item: OrderProductViewHolder, position: Int) = item.bind(products[position])

    inner class OrderProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemOrderProductBinding.bind(view)

        fun bind(product: OrderProduct?) {
            // A null product returns early, so a recycled holder keeps whatever it showed before.
            product ?: return
            val res = itemView.resources
            with(binding) {
                tvName.text = product.name
                tvStatus.text = product.status
                product.image?.let {
                    ivImage.loadImage(fragment, it)
                }
                product.packingQuantity?.let {
                    tvPackingQuantity.text = res.getString(R.string.order_packing_quantity, product.packingQuantity)
                }
                // Set on every bind so a recycled holder does not keep an earlier product's
                // packing text.
                tvPackingQuantity.isVisible = (product.packingQuantity != null)

                // Both formats take the rendered price and the quantity; the pack variant is used
                // only when a packing quantity exists.
                val resId = if (product.packingQuantity != null) {
                    R.string.order_price_and_quantity_pack
                } else {
                    R.string.order_price_and_quantity
                }
                val priceAndQuantity = res.getString(resId, product.price.render(), product.quantity)
                tvPriceAndQuantity.text = priceAndQuantity

                btnWriteReview.isVisible = product.reviewAvailable && product.status == "Выдан"
                // The button shows only when a review is available, the status is exactly "Выдан"
                // and productId is non-null and non-empty. Every other path hides it.
                if (product.reviewAvailable && product.status == "Выдан") {
                    product.productId?.takeUnless(String::isEmpty)?.let { productId ->
                        btnWriteReview.isVisible = true
                        btnWriteReview.setOnClickListener {
                            writeReviewClickListener(productId)
                        }
                    } ?: kotlin.run {
                        btnWriteReview.isVisible = false
                    }
                } else {
                    btnWriteReview.isVisible = false
                }

                // Reassigned on every bind so the listener captures this position's product, not a
                // recycled one.
                itemView.setOnClickListener { productClickListener.invoke(product) }
            }
        }
    }
}
