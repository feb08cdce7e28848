/*
 * Switches two views of a card layout based on the result of a Glide image load: a loaded image
 * shows the badge and hides the card, and a failed load does the reverse.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import app.ui.binding.CardListBinding
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CatalogImageLoadListener(private val binding: CardListBinding) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        binding.badge.visibility = View.VISIBLE
        binding.card.visibility = View.GONE
        // Returning false lets Glide go on to hand the drawable to the target as usual.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean): Boolean {
        binding.badge.visibility = View.GONE
        binding.card.visibility = View.VISIBLE
        // False here too, so Glide's normal failure handling on the target still runs.
        return false
    }
}
