/*
 * Shows paged ProductLight items as product cards and passes card, label and buy clicks to a
 * ProductClickListener. PagingDataAdapter takes the paged data and uses the shared diff callback
 * to work out changes. onCreateViewHolder inflates one ProductCardBinding per holder, and
 * onBindViewHolder goes through bindProduct to ProductViewHolder.bind. While binding, a card also
 * reads the item beside it in its row, so its label layout depends on that neighbour. Images load
 * against the fragment given to the constructor.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ProductCardBinding
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.setupPrice
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.ui.base.LayoutSpec
import ru.cynetro.vseinstrumenti.ui.utils.ProductLightDiffCallback

class ProductsHistoryAdapter(
    private val fragment: Fragment,
    private val listener: ProductClickListener
) : PagingDataAdapter<ProductLight, ProductsHistoryAdapter.ProductViewHolder>(diffCallback) {

    /**
     * Inner so that bind can reach the adapter's getItem and itemCount when it checks the
     * neighbouring card.
     */
    inner class ProductViewHolder(private val binding: ProductCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ProductLight) {
            with(binding) {
                titleText.text = item.name

                // Cards go two per row: pad when the neighbour in the same row shows a label
                val needNameplatePadding = if (bindingAdapterPosition % 2 == 0) {
                    // Example: position 4 is even, so it checks position 5. With itemCount 5 that
                    // index is out of range and no padding is used. Position 5 is odd and checks
                    // position 4. The ?: false turns a null item or null label list into "no
                    // padding".
                    val nextItem = bindingAdapterPosition + 1
                    nextItem < itemCount && getItem(nextItem)?.labels?.isNotEmpty() ?: false
                } else {
                    val prevItem = bindingAdapterPosition - 1
                    prevItem >= 0 && getItem(prevItem)?.labels?.isNotEmpty() ?: false
                }

                // Only the first label is shown, and a null item label is passed on as null. The
                // neighbour check from above is passed in as useInvisible.
                secondNameplate.bindLabel(
                    item.labels?.firstOrNull(),
                    LayoutSpec.Compact(),
                    useInvisible = needNameplatePadding
                ) { label ->
                    listener.onLabelClick(label)
                }

                item.setupPrice(oldPriceText, priceText)

                iconImage.loadImageForFragment(fragment, item.image)
                // Both branches set alpha and nameplate visibility. Holders are recycled, so a
                // dimmed out-of-stock state would otherwise stay on the next product bound into
                // the holder.
                if (item.isOutOfStock) {
                    iconImage.alpha = 0.5f
                    firstNameplate.bindResources()
                    firstNameplate.visibility = View.VISIBLE
                } else {
                    iconImage.alpha = 1f
                    firstNameplate.visibility = View.GONE
                }

                // Made visible on every bind, so a reused holder always shows the buy button.
                actionButton.visibility = View.VISIBLE
                actionButton.setOnClickListener {
                    listener.onBuyClick(item)
                }

                // Each click lambda captures the item from this bind, and rebinding replaces the
                // lambdas.
                root.setOnClickListener { listener.onProductClick(item) }
            }
        }
    }

    interface ProductClickListener {
        fun onProductClick(product: ProductLight)

        fun onLabelClick(label: Label)

        fun onBuyClick(product: ProductLight)
    }

    /**
     * Also true before the first page has arrived, because itemCount is still 0 then.
     */
    fun isEmpty(): Boolean = itemCount == 0

    fun bindProduct(holder: ProductViewHolder, position: Int) {
        // A null item at this position is skipped. The holder then keeps whatever it showed
        // before.
        val product = getItem(position)
        if (product != null) {
            holder.bind(product)
        }
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        bindProduct(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ProductViewHolder(ProductCardBinding.inflate(inflater, parent, false))
    }

    companion object {

        /**
         * Lives in the companion, so every adapter instance shares this one callback.
         */
        private val diffCallback = ProductLightDiffCallback()
    }
}
