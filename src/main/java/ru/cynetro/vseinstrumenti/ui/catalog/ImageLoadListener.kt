/*
 * Glide listener that switches a catalog row between its image and its error view, depending on
 * whether the drawable loaded.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import db.CatalogItemBinding

class ImageLoadListener(
    private val binding: CatalogItemBinding
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        // Returning false leaves Glide's own failure handling in place, such as setting any error
        // drawable on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        binding.imageView.visibility = View.VISIBLE
        binding.errorView.visibility = View.GONE
        // Returning false lets Glide put the drawable into the target itself. Both views are reset
        // so that a row which earlier showed the error view shows the image again.
        return false
    }
}
