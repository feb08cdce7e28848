/*
 * Fills a grid with placeholder cells while content is missing. Each cell inflates skeleton_list
 * and starts the shimmer on its ten skeleton views when bound. Inner margins of 2 dp alternate by
 * position parity.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SkeletonListBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class SkeletonGridAdapter(private val fragment: Fragment) : FragmentLifecycleListAdapter<SkeletonProduct, RecyclerView.ViewHolder>(fragment, SkeletonProduct.diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SkeletonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.skeleton_list, parent, false))

    /**
     * Only SkeletonViewHolder is ever created, so the holder cast holds. The item cast repeats the
     * adapter's own item type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SkeletonViewHolder).bind(currentList[position] as SkeletonProduct)
    }

    inner class SkeletonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = SkeletonListBinding.bind(itemView)

        fun bind(skeletonProduct: SkeletonProduct) {

            with(binding) {
                skeleton1.startShimmer()
                skeleton2.startShimmer()
                skeleton3.startShimmer()
                skeleton4.startShimmer()
                skeleton5.startShimmer()
                skeleton6.startShimmer()
                skeleton7.startShimmer()
                skeleton8.startShimmer()
                skeleton9.startShimmer()
                skeleton10.startShimmer()
            }
            // Position 0 gets a 2 dp end margin and no start margin, and position 1 gets the
            // reverse. The cast needs the RecyclerView to use a GridLayoutManager, and reassigning
            // layoutParams makes the new margins take effect.
            val position = this.adapterPosition
            (binding.root.layoutParams as GridLayoutManager.LayoutParams)
                .apply {
                    marginEnd = if (position % 2 == 0) dpToPx(2) else 0
                    marginStart = if (position % 2 != 0) dpToPx(2) else 0
                }.also { binding.root.layoutParams = it }
        }

    }
}
