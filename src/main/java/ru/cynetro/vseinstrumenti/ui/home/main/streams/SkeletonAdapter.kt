/*
 * Fills a list with a fixed pair of placeholder rows and holds no data of its own. Each row
 * inflates the skeleton list layout, and binding only switches the SkeletonLayout children of the
 * row root and of its content layout into their skeleton state. The fragment is passed straight to
 * the base adapter.
 */
package ru.cynetro.vseinstrumenti.ui.home.main.streams

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.faltenreich.skeletonlayout.SkeletonLayout
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.databinding.SkeletonListBinding
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class SkeletonAdapter(
    fragment: Fragment
) : FragmentLifecycleAdapter<SkeletonAdapter.SkeletonViewHolder>(fragment) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SkeletonViewHolder {
        return SkeletonViewHolder(
            SkeletonListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * The count is fixed at two, so exactly two placeholder rows are created and bound whatever
     * data exists elsewhere.
     */
    override fun getItemCount() = 2

    override fun onBindViewHolder(holder: SkeletonViewHolder, position: Int) {
        holder.bindSkeleton(position)
    }

    private companion object

    inner class SkeletonViewHolder(
        private val binding: SkeletonListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindSkeleton(position: Int) {
            setupSkeleton()
        }

        fun setupSkeleton() {
            binding.root.run {
                // The root's layout params are cast to margin params and assigned back so the end
                // margin change is applied; the cast requires the parent to supply margin-capable
                // params.
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        marginEnd = resources.getDimensionPixelSize(R.dimen.spacing_8x)
                    }

                turnOnSkeleton()
            }
            // The content layout is scanned separately because the scan looks at direct children
            // only, so SkeletonLayouts nested inside it would otherwise keep their normal state.
            binding.contentLayout.turnOnSkeleton()
        }

        /**
         * Only direct children are checked; a SkeletonLayout deeper in the tree is reached only
         * when its own parent is scanned too.
         */
        private fun ViewGroup.turnOnSkeleton() {
            for (i in 0 until childCount) {
                val skeletonLayout = getChildAt(i)
                if (skeletonLayout is SkeletonLayout) {
                    skeletonLayout.showSkeleton()
                }
            }
        }
    }
}
