/*
 * Glide listener that shows or hides the image view of an ImageHolderBinding depending on how the
 * load ends.
 */
package ru.cynetro.vseinstrumenti.ui.product

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.ImageHolderBinding

class ImageRequestListener(private val binding: ImageHolderBinding) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return onImageReady(resource, model, target, dataSource, isFirstResource)
    }

    /**
     * Hides the image on failure. Returning false keeps Glide's normal error handling.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        binding.imageView.visibility = View.GONE
        return false
    }

    /**
     * Makes the image visible once loaded. Returning false lets Glide set the drawable itself.
     */
    private fun onImageReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        binding.imageView.visibility = View.VISIBLE
        return false
    }
}
