/*
 * Shows manufacturers as image cards in a ListAdapter diffed by Manufacturer.diffUtilsCallback.
 * Each bind first resets the card to its placeholder look, frame shown and image invisible,
 * because holders are recycled and keep the previous item's views. The logo then loads through
 * GlideAccess with a ManufacturerImageListener, which switches the card to the image or back to
 * the frame when the request ends. Clicks reach onItemClickListener when one is set.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ImageCardBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

class ManufacturerAdapter : ListAdapter<Manufacturer, ManufacturerAdapter.ViewHolder>(Manufacturer.diffUtilsCallback) {
    /**
     * Set by the caller; while null, a click does nothing.
     */
    var onItemClickListener: ((item: Manufacturer) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.image_card, parent, false)
        val binding = ImageCardBinding.bind(view)
        return ViewHolder(binding)
    }


    inner class ViewHolder(private val binding: ImageCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The click listener is set again on each bind, so a recycled holder reports its current
         * manufacturer, not the previous one.
         */
        fun bind(item: Manufacturer): Any {
            binding.root.setOnClickListener {
                onItemClick(item, it)
            }
            binding.text.text = item.name
            // 4 dp is the placeholder elevation; the image listener lowers it to 2 dp once the
            // logo is shown.
            binding.cardView.cardElevation = dpToPx(4).toFloat()
            binding.frame.isVisible = true
            binding.imageView.isInvisible = true
            return with(item.image) {
                // With a null or empty image no request is made, the recycled holder's pending one is
                // cleared, and the image is gone instead of invisible. Unit keeps both branches typed as Any.
                if (isNullOrEmpty()) {
                    GlideAccess.with(binding.root).clear(binding.imageView)
                    binding.frame.isVisible = true
                    binding.imageView.isVisible = false
                    Unit
                } else {
                    GlideAccess.with(binding.root).loadAuthorizedImage(this)
                        .listener(ManufacturerImageListener(binding, item))
                        .into(binding.imageView)
                }
            }
        }

        private fun onItemClick(manufacturer: Manufacturer, view: View) {
            onItemClickListener?.invoke(manufacturer)
        }
    }
}
