/*
 * Shows categories as image-and-label rows in a RecyclerView whose adapter is tied to a fragment's
 * lifecycle. setItems replaces the whole list and triggers a full rebind. Each bind loads the
 * image through GlideAccess with the fragment, using a rounded, centre-cropped transform and a
 * placeholder. Clicks are forwarded to the optional onItemClick callback.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.ui.binding.ImageLabelBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Category
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.utils.FragmentLifecycleAdapter

class CategoryAdapter(private val fragment: Fragment) :
    FragmentLifecycleAdapter<CategoryAdapter.CategoryViewHolder>(fragment) {

    /**
     * The adapter keeps its own list, and setItems copies into it, so later changes to the
     * caller's list are not shown.
     */
    private val items = ArrayList<Category>()
    /**
     * The callback is read at click time, so it can be set or changed after rows are bound.
     */
    var onItemClick: ((category: Category) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_with_image, parent, false)
        return CategoryViewHolder(view)
    }

    fun setItems(items: List<Category>) {
        this.items.clear()
        this.items.addAll(items)
        // The whole list is rebound because the new items are not compared with the old ones.
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val binding = ImageLabelBinding.bind(view)

        fun bind(category: Category) = with(binding) {
            val imageUrl = category.image
            // The same drawable serves as placeholder and error image. CenterCrop runs before
            // RoundedCorners, so the corners are cut from the cropped image.
            val requestOptions = RequestOptions()
                .placeholder(R.drawable.ic_category_placeholder)
                .error(R.drawable.ic_category_placeholder)
                .transform(CenterCrop(), RoundedCorners(itemView.resources.getDimensionPixelSize(R.dimen.common_corner_radius)))
            // The load goes through the adapter's fragment rather than the view's context.
            GlideAccess
                .with(fragment)
                .loadAuthorizedImage(imageUrl)
                .apply(requestOptions)
                .into(icon)
            label.text = category.name

            // The listener is replaced on every bind, so a recycled holder reports the category it
            // shows now.
            itemView.setOnClickListener { onItemClick?.invoke(category) }
        }
    }
}
