/*
 * Switches an image card between logo and placeholder when a Glide request ends: success hides the
 * frame, shows the image with the manufacturer name as content description and lowers elevation to
 * 2 dp, while failure shows the frame and keeps the image space invisible.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import android.graphics.drawable.Drawable
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.ImageCardBinding
import ru.cynetro.vseinstrumenti.data.model.Manufacturer
import ru.cynetro.vseinstrumenti.extensions.dpToPx

class ManufacturerImageListener(private val binding: ImageCardBinding, private val manufacturer: Manufacturer) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        binding.cardView.cardElevation = dpToPx(2).toFloat()
        binding.frame.isVisible = false
        binding.imageView.isVisible = true
        binding.imageView.contentDescription = manufacturer.name
        // Returning false lets Glide still set the drawable on the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        binding.frame.isVisible = true
        binding.imageView.isInvisible = true
        // Returning false lets Glide run its usual failure handling on the target.
        return false
    }
}
