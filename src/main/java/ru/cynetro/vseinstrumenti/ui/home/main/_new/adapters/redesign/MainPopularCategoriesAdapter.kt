/*
 * Shows popular categories as a diffed list, where each CategoryViewHolder row gets a title, an
 * icon loaded through the fragment-bound image loader, and a click that passes the category to the
 * redirect listener. The special id "all_categories" switches a row to its all-categories group
 * and drops the icon. For every other row the progress bar shows until IconLoadListener swaps it
 * for the icon. setHandleRedirectListener may be called after binding, since each click reads the
 * current listener when it fires.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.redesign

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import databinding.ItemPopularCategoryBinding
import ru.cynetro.vseinstrumenti.data.model.CommonCategory
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter as BaseDiffAdapter

class MainPopularCategoriesAdapter(private val fragment: Fragment) :
    BaseDiffAdapter<CommonCategory, MainPopularCategoriesAdapter.CategoryViewHolder>(fragment, diffCallback) {

    companion object {
        /**
         * Rows match by id, and their content is compared with CommonCategory's equals, so a
         * renamed category with the same id is rebound in place instead of being removed and
         * re-added.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CommonCategory>() {
            override fun areContentsTheSame(oldItem: CommonCategory, newItem: CommonCategory) = oldItem == newItem

            override fun areItemsTheSame(oldItem: CommonCategory, newItem: CommonCategory): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    /**
     * Starts as a no-op, so clicks before a listener is set do nothing.
     */
    private var handleRedirectListener: (CommonCategory) -> Unit = {}

    fun setHandleRedirectListener(listener: (CommonCategory) -> Unit) {
        handleRedirectListener = listener
    }

    inner class CategoryViewHolder(private val binding: ItemPopularCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: CommonCategory) {
            binding.apply {
                // Only this literal id marks the all-categories row. For ordinary rows the icon is
                // not made visible here; that waits for onResourceReady.
                val isAllCategories = category.id == "all_categories"
                allCategoryGroup.isVisible = isAllCategories
                progressBar.isVisible = !isAllCategories
                if (isAllCategories) categoryIcon.isGone = true

                categoryTitle.text = category.name

                // A null or blank image skips the request; any earlier request on this holder is
                // cleared and the icon and progress bar are hidden.
                if (!category.image.isNullOrBlank()) {
                    // With no error or placeholder drawable, the icon shows nothing until loaded,
                    // and the progress bar is the only loading indicator.
                    val options = RequestOptions()
                        .error(null)
                        .placeholder(null)

                    // The listener gets the binding that is the receiver of apply, so its
                    // callbacks change this row's views.
                    ImageLoader.with(fragment).loadAuthorizedImage(category.image)
                        .apply(options)
                        .listener(IconLoadListener(this))
                        .into(categoryIcon)
                } else {
                    ImageLoader.with(fragment).clear(categoryIcon)
                    categoryIcon.isGone = true
                    progressBar.isGone = true
                }

                // Set again on every bind so that a recycled view refers to the category it now
                // shows, not an earlier one.
                itemView.setOnClickListener { onItemClick(category, it) }
            }
        }

        private fun onItemClick(category: CommonCategory, v: View) {
            handleRedirectListener(category)
        }

        // Shows the icon and hides the placeholder once the image is loaded
        inner class IconLoadListener(private val binding: ItemPopularCategoryBinding) : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                binding.categoryIcon.isGone = true
                // Returning false leaves Glide's own failure handling in place. The progress bar
                // stays visible.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                binding.categoryIcon.isVisible = true
                binding.progressBar.isGone = true
                // Returning false lets Glide put the drawable into the target as usual.
                return false
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder = CategoryViewHolder(
        ItemPopularCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
