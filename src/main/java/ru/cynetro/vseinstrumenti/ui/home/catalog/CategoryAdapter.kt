/*
 * Displays a list of SimpleCategory rows in a RecyclerView. Each row shows the category name and
 * an image loaded through loadImageWithVisibility, with a progress bar that is hidden once the
 * load succeeds or fails. ListAdapter diffs each submitted list with DIFF_CALLBACK: rows are
 * matched by id and redrawn only when the items are not equal. Taps on a row go to the optional
 * listener set through setOnCategoryClickListener.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CategoryItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.loadImageWithVisibility

/**
 * The fragment is passed to the image loader every time a row is bound.
 */
class CategoryAdapter(
    private val fragment: Fragment
) : ListAdapter<SimpleCategory, CategoryAdapter.CategoryViewHolder>(DIFF_CALLBACK) {

    /**
     * This is read when a row is tapped, not when it is bound. A listener set or cleared later
     * therefore applies to rows already on screen, and while it is null, taps do nothing.
     */
    private var listener: OnCategoryClickListener? = null

    /**
     * attachToRoot is false because RecyclerView attaches the holder's view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.category_item, parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun setOnCategoryClickListener(listener: OnCategoryClickListener?) {
        this.listener = listener
    }

    /**
     * The class is inner so that bind can reach the adapter's fragment and listener.
     */
    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = CategoryItemBinding.bind(view)

        private fun onItemClick(adapter: CategoryAdapter, category: SimpleCategory, view: View) {
            adapter.listener?.onCategoryClick(category)
        }

        /**
         * Recycled holders come back through this method, so every visible piece of state is set
         * again here. This covers the title, the progress bar and the click target, so nothing
         * from the previous category remains.
         */
        fun bind(category: SimpleCategory) {
            binding.textViewTitle.text = category.name
            // The progress bar shows until the load ends either way.
            showProgress(binding)
            binding.imageViewCategory.loadImageWithVisibility(fragment,
                category.image,
                loadFailed = {
                    hideProgress(binding)
                },
                loadSuccess = {
                    hideProgress(binding)
                })

            // The listener is replaced on each bind, so a recycled view reports the category it
            // shows now and not the one it showed before.
            itemView.setOnClickListener { v ->
                onItemClick(this@CategoryAdapter, category, v)
            }
        }

        private fun showProgress(binding: CategoryItemBinding) {
            binding.progressBar.visibility = View.VISIBLE
        }

        private fun hideProgress(binding: CategoryItemBinding) {
            binding.progressBar.visibility = View.GONE
        }
    }

    interface OnCategoryClickListener {
        fun onCategoryClick(category: SimpleCategory)
    }

    companion object Factory {

        /**
         * If the ids are equal but the items are not, for example after a rename, DiffUtil keeps
         * the row in place and binds it again. If the ids differ, the row is treated as removed
         * and another one inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimpleCategory>() {

            override fun areItemsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory): Boolean = oldItem == newItem
        }
    }
}
