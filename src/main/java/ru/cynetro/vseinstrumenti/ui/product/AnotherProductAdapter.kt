/*
 * Shows a row of chips linking to other products, one chip per entry of the bound item's list, and
 * hides the whole row when that list is null or empty. Tapping a chip passes that product's
 * redirect to the onRedirectClick callback, which the host sets after creating the adapter.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.notissimus.allinstruments.android.R
import databinding.ItemAnotherProductBinding
import ru.cynetro.vseinstrumenti.data.model.AnotherProduct
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.ui.base.ChipIconType
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.utils.BaseDiffAdapter

class AnotherProductAdapter(fragment: Fragment) :
    BaseDiffAdapter<ProductInfoItem.AnotherProductsItem, AnotherProductAdapter.AnotherProductViewHolder>(
        fragment,
        ProductInfoItem.AnotherProductsItem.diffCallback
    ) {

    /**
     * Every position returns the same view type, so all rows share one holder pool and one layout.
     */
    override fun getItemViewType(position: Int): Int {
        return 20
    }

    /**
     * Read when a chip is tapped, not when it is bound, so setting or replacing it later still
     * takes effect for chips already on screen.
     */
    var onRedirectClick: ((Redirect?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnotherProductViewHolder =
        AnotherProductViewHolder(
            ItemAnotherProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: AnotherProductViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    inner class AnotherProductViewHolder(private val binding: ItemAnotherProductBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * Inflates a fresh chip into chipsContainer for each product; the cast in the next step
         * fails if the layout's root view is not a ChipView.
         */
        private fun drawAnotherProductLink(anotherProduct: AnotherProduct) {
            val chipView = LayoutInflater.from(binding.root.context).inflate(
                R.layout.item_list_another_product_ab, binding.chipsContainer, false
            )
            (chipView as ChipView).apply {
                // The click does nothing when the product has no redirect, so onRedirectClick
                // never receives null from here.
                setup(
                    title = anotherProduct.title,
                    chipIconType = ChipIconType.None,
                    onChipClick = {
                        anotherProduct.redirect?.let { redirect -> onRedirectClick?.invoke(redirect) }
                    }
                )
            }
            // Chips are appended in list order, so the container shows products in the order of
            // the item's list.
            binding.chipsContainer.addView(chipView)
        }

        /**
         * Rebinding a recycled holder redraws its chips from scratch; visibility is set last,
         * after the chips are in place.
         */
        fun bind(item: ProductInfoItem.AnotherProductsItem) {
            val anotherProducts = item.anotherProducts
            if (!anotherProducts.isNullOrEmpty()) {
                // Clearing first keeps chips from piling up when a holder is reused; with an empty
                // list the old chips stay but the row is hidden below.
                binding.chipsContainer.removeAllViews()
                anotherProducts.forEach { product ->
                    drawAnotherProductLink(product)
                }
            }

            // Null and empty lists both give GONE, for example an item with zero products takes no
            // space in the parent list.
            binding.root.visibility = if (!anotherProducts.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    companion object {

    }
}
