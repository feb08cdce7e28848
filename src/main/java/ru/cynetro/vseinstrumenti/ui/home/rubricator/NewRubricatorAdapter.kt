/*
 * Shows categories as grid cells. Text size, padding and the image placeholder are scaled from
 * base dimensions by one factor, derived from the screen width when the adapter is built.
 * ListAdapter diffs lists with diffCallback. Each holder loads its image through ImageLoader and
 * switches a flipper between child 0 (no image or failed load) and child 1 (the image). Taps go to
 * onCategoryClickListener, which is read at tap time, so it can be assigned after binding.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.notissimus.allinstruments.android.R
import databinding.ItemListRubricatorCategoryBinding
import ru.cynetro.vseinstrumenti.data.model.SimpleCategory
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader
import kotlin.math.roundToInt

class NewRubricatorAdapter(private val fragment: Fragment) :
    ListAdapter<SimpleCategory, RecyclerView.ViewHolder>(NewRubricatorAdapter.diffCallback) {

    companion object {
        /**
         * Equal ids mark the same cell, so DiffUtil can move or rebind it in place. Any difference
         * under equality then triggers a rebind.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SimpleCategory>() {
            override fun areContentsTheSame(oldCategory: SimpleCategory, newCategory: SimpleCategory): Boolean {
                return oldCategory == newCategory
            }

            override fun areItemsTheSame(oldCategory: SimpleCategory, newCategory: SimpleCategory): Boolean {
                return oldCategory.id == newCategory.id
            }
        }
    }

    /**
     * Defaults to a no-op, so taps before a listener is set do nothing.
     */
    var onCategoryClickListener: (category: SimpleCategory) -> Unit = {}
    /**
     * Computed once per adapter from the fragment's resources. A later change in screen width is
     * not picked up by this instance.
     */
    private val scale = calculateScale(fragment.resources)

    // Scale of a cell in a three-column row against its 104dp base width
    private fun calculateScale(resources: Resources): Float {
        // Width in dp. On a 360dp screen (360 - 48) / 3 = 104, giving scale 1.0. On 412dp the cell
        // is about 121.3dp and the scale about 1.17.
        val width = resources.displayMetrics.widthPixels / resources.displayMetrics.density
        val notScaledCellWidth = (width - 48F) / 3F
        return notScaledCellWidth / 104F
    }

    fun bindCategory(vh: NewRubricatorAdapter.CategoryViewHolder, position: Int) {
        vh.bind(getItem(position))
    }

     /**
      * viewType is ignored and every holder is a CategoryViewHolder, which is what makes the cast
      * in onBindViewHolder hold.
      */
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewRubricatorAdapter.CategoryViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_list_rubricator_category, parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindCategory(holder as NewRubricatorAdapter.CategoryViewHolder, position)
    }

    inner class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ItemListRubricatorCategoryBinding.bind(view)

        /**
         * getDimension returns pixels, so these are scaled pixel values. They are computed once
         * per holder and reused across rebinds.
         */
        private val textSize = itemView.resources.getDimension(R.dimen.rubricator_item_base_text_size) * scale
        private val padding = (itemView.resources.getDimension(R.dimen.rubricator_item_base_text_padding) * scale).roundToInt()
        private val placeholderWidthPx = (itemView.resources.getDimension(R.dimen.rubricator_item_base_placeholder_width) * scale).roundToInt()
        private val placeholderHeightPx = (itemView.resources.getDimension(R.dimen.rubricator_item_base_placeholder_height) * scale).roundToInt()

        private fun loadImage(imageUrl: String) {
            ImageLoader.with(fragment).loadAuthorizedImage(imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.flipper.displayedChild = 0
                        // Returning false leaves the default handling of the failure to the
                        // request's target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.flipper.displayedChild = 1
                        return false
                    }
                })
                .into(binding.image)
        }

        fun bind(item: SimpleCategory) {
            binding.title.text = item.name
            // Pixel unit, because textSize was already converted to pixels from the dimension
            // resource.
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            binding.title.setPadding(padding, padding, padding, padding)

            binding.imageContainer.layoutParams.width = placeholderWidthPx
            binding.imageContainer.layoutParams.height = placeholderHeightPx

            binding.image.contentDescription = item.name

            // A null or empty image goes straight to the placeholder. Otherwise child 1 is shown
            // as soon as the load starts, and the listener flips back to child 0 if it fails.
            if (item.image.isNullOrEmpty()) {
                binding.flipper.displayedChild = 0
            } else {
                loadImage(item.image)
                binding.flipper.displayedChild = 1
            }

            // Set on every bind so a recycled holder reports the item it now shows.
            itemView.setOnClickListener {
                onCategoryClickListener.invoke(item)
            }
        }
    }
}
