/*
 * A Glide request listener that switches a category item between its image and its placeholder,
 * depending on whether the image load fails or succeeds.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.ItemCategoryBinding

class CatalogItemImageListener(
    private val binding: ItemCategoryBinding
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageView.visibility = View.GONE
        binding.placeholderView.visibility = View.VISIBLE
        // Returning false tells Glide the failure was not consumed, so its normal error handling
        // on the target still runs.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageView.visibility = View.VISIBLE
        binding.placeholderView.visibility = View.GONE
        // Returning false leaves it to Glide to put the drawable into the target; this listener
        // only changes visibility.
        return false
    }
}
