/*
 * Shows a product's related products as a row of outlined chips inside one list row, and passes a
 * tapped chip's redirect to onItemClick. onCreateViewHolder inflates a ScrollableTabsBinding,
 * onBindViewHolder hands the item at that position to the holder, and the holder rebuilds the
 * whole chip container from the item's list on every bind. An item whose list is null or empty
 * still takes a position but its row is hidden.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ScrollableTabsBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.AnotherProduct
import ru.cynetro.vseinstrumenti.data.model.ProductInfoItem
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.base.StrokeStyle
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class AnotherProductsAdapter(fragment: Fragment) :
    FragmentLifecycleListAdapter<ProductInfoItem.AnotherProductsItem, AnotherProductsAdapter.AnotherProductViewHolder>(
        fragment,
        ProductInfoItem.AnotherProductsItem.diffCallback
    ) {

    companion object

    /**
     * Read when a chip is tapped, not at bind time, so assigning it after binding still takes
     * effect; while null, taps do nothing.
     */
    var onItemClick: ((Redirect) -> Unit)? = null

    override fun onBindViewHolder(holder: AnotherProductViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnotherProductViewHolder {
        return AnotherProductViewHolder(
            ScrollableTabsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same view type, so all rows share one holder type.
        return 20
    }

    inner class AnotherProductViewHolder(private val binding: ScrollableTabsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun addChip(anotherProduct: AnotherProduct) {
            val view = LayoutInflater.from(binding.root.context).inflate(R.layout.v9_chip_view, binding.chipsContainer, false) as ChipView
            view.bind(
                text = anotherProduct.title,
                chipType = StrokeStyle.Stroke,
            ) {
                // A product with no redirect still gets a chip, but tapping it does nothing.
                val link = anotherProduct.redirect ?: return@bind
                onItemClick?.invoke(link)
            }

            binding.chipsContainer.addView(view)
        }

        fun bind(item: ProductInfoItem.AnotherProductsItem) {
            val list = item.anotherProducts
            if (list.isNullOrEmpty()) {
                binding.root.visibility = View.GONE
                return
            }
            binding.root.visibility = View.VISIBLE
            // Holders are recycled, so the old chips must go first; without this a rebound row
            // would keep the previous item's chips and append the new ones after them.
            binding.chipsContainer.removeAllViews()
            list.forEach { addChip(it) }
        }
    }
}
