/*
 * Shows SimpleCategory items as small badge rows in a RecyclerView. Holders come from
 * ImageBadgeBinding, and each bind sets the name, starts loading the item's image into the badge
 * and installs a click handler. On click, the item is turned into a Category and passed to
 * clickListener, which is looked up at click time.
 */
package app.categories.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ImageBadgeBinding
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleListAdapter
import ru.cynetro.vseinstrumenti.ui.utils.ValueCallback

class SimpleCategoryListAdapter(private val fragment: Fragment) :
    FragmentLifecycleListAdapter<SimpleCategory, SimpleCategoryListAdapter.SimpleCategoryViewHolder>(
        fragment,
        DIFF_CALLBACK
    ) {

    companion object {
       /**
        * Rows match by id, so a changed field with the same id rebinds the row instead of
        * replacing it.
        */
       private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SimpleCategory>() {
            override fun areItemsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: SimpleCategory, newItem: SimpleCategory) =
                oldItem == newItem
        }
    }

    /**
     * Null means clicks are ignored.
     */
    var clickListener: ValueCallback<Category>? = null

    override fun onBindViewHolder(holder: SimpleCategoryViewHolder, position: Int) {
        bindCategory(holder, position)
    }

    fun bindCategory(holder: SimpleCategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleCategoryViewHolder {
        // Not attached to the parent here, because RecyclerView adds the view when it lays out the
        // row.
        val binding =
            ImageBadgeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SimpleCategoryViewHolder(binding)
    }

    inner class SimpleCategoryViewHolder(private val binding: ImageBadgeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set once per holder because it does not depend on the bound item.
         */
        init {
            binding.icon.clipToOutline = true
        }

        fun bind(category: SimpleCategory) {
            val binding = binding
            val imageLoader = this@SimpleCategoryListAdapter
            binding.text.text = category.name

            // The badge's visibility follows the load result: shown on success, gone on failure.
            binding.badge.loadImage(
                imageLoader.fragment.requireContext(),
                category.image,
                loadOk = { showImage(binding) },
                loadFailed = { hideImage(binding) }
            )

            itemView.setOnClickListener { onItemClick(this@SimpleCategoryListAdapter, category, it) }
        }

        private fun showImage(binding: ImageBadgeBinding) = with(binding) {
            badge.visibility = View.VISIBLE
        }

        private fun hideImage(binding: ImageBadgeBinding) = with(binding) {
            badge.visibility = View.GONE
        }

        /**
         * Builds a Category from id and name, and a null name is passed on as an empty string.
         */
        private fun onItemClick(
            imageLoader: SimpleCategoryListAdapter,
            category: SimpleCategory,
            view: View
        ) = with(category) {
            val convertedCategory =
                Category(id, name.orEmpty())
            val callback = imageLoader.clickListener
            callback?.accept(convertedCategory)
        }
    }
}
