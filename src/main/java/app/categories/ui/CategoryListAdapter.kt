/*
 * Shows CommonCategory items as image cards in a RecyclerView, with a separate layout for the item
 * whose id is "all_categories". The adapter creates holders from ImageCardBinding, and
 * bindCategory passes the item at a position to its holder. The holder then sets the text, the
 * image visibilities, the image load and the click handler. A click calls whatever function is
 * stored in clickListener at the moment of the click.
 */
package app.categories.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageCardBinding
import ru.cynetro.vseinstrumenti.data.model.CommonCategory
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.parseColorOrDefault
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter

class CategoryListAdapter(private val fragment: Fragment) :
        FragmentLifecycleListAdapter<CommonCategory, CategoryListAdapter.CategoryViewHolder>(fragment, DIFF_CALLBACK) {

    companion object {
       /**
        * Rows match by id and are redrawn when any other field differs, so a renamed category with
        * the same id is updated in place rather than removed and inserted.
        */
       private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommonCategory>() {
            override fun areItemsTheSame(oldItem: CommonCategory, newItem: CommonCategory) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CommonCategory, newItem: CommonCategory) = oldItem == newItem
        }
    }

    /**
     * Starts as a no-op, so clicks before a listener is set do nothing.
     */
    var clickListener: (CommonCategory) -> Unit = { }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    fun bindCategory(holder: CategoryViewHolder, position: Int) {
        val adapter = this
        holder.bind(adapter.getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        val binding = ImageCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    inner class CategoryViewHolder(private val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(category: CommonCategory) {
            val binding = binding
            val imageLoader = this@CategoryListAdapter
            val isAllCategories = category.id == "all_categories"

            // Every visibility is set on each bind because holders are reused. For
            // "all_categories" only firstImage shows; for any other id firstImage is gone and
            // secondImage and thirdImage are visible.
            binding.firstImage.visibility = if (isAllCategories) View.VISIBLE else View.GONE
            binding.titleText.setTextColor(
                    binding.root.context.parseColorOrDefault(
                            category.textColor,
                            2131099864
                    )
            )

            binding.thirdImage.visibility = if (isAllCategories) View.GONE else View.VISIBLE

            if (isAllCategories) {
                binding.secondImage.visibility = View.GONE
            } else {
                binding.secondImage.visibility = View.VISIBLE
            }

            binding.titleText.text = category.name

            // Only regular categories load category.image into secondImage. Success keeps
            // thirdImage visible and failure hides thirdImage.
            if (!isAllCategories) {
                binding.secondImage.loadImage(
                    imageLoader.fragment.requireContext(),
                    category.image,
                    loadOk = { showImage(binding) },
                    loadFailed = { hideImage(binding) }
                )
            }

            itemView.setOnClickListener { onItemClick(this@CategoryListAdapter, category, it) }
        }

        private fun showImage(binding: ImageCardBinding) = with(binding) {
            thirdImage.visibility = View.VISIBLE
        }

        private fun hideImage(binding: ImageCardBinding) = with(binding) {
            thirdImage.visibility = View.GONE
        }

        /**
         * Reads clickListener when the click happens, so a listener assigned after binding still
         * applies.
         */
        private fun onItemClick(imageLoader: CategoryListAdapter, category: CommonCategory, view: View) {
            val callback = imageLoader.clickListener
            callback(category)
        }
    }

}
