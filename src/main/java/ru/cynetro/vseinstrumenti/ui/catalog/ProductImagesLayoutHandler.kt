/*
 * When invoked, lays out a product item's image strip: it removes the indicator view, shifts the
 * strip when there are many images, hides it when there are none, and then restores the holder's
 * position.
 */
package ru.cynetro.vseinstrumenti.ui.catalog

import android.view.View
import databinding.ItemProductBinding
import ru.cynetro.vseinstrumenti.extensions.dp

class ProductImagesLayoutHandler(
    private val binding: ItemProductBinding,
    private val images: List<String>,
    private val holder: CatalogAdapter.ProductViewHolder
) : () -> Unit {
    override fun invoke() {
        binding.imagesLayout.removeView(binding.indicatorView)

        // For example, five images shift the strip 7dp to the right, while four reset it to 0.
        if (images.size >= 5) {
            binding.imagesLayout.translationX = 7.dp.toFloat()
        } else {
            binding.imagesLayout.translationX = 0f
        }

        if (images.isNotEmpty()) {
            binding.imagesLayout.visibility = View.VISIBLE
        } else {
            binding.imagesLayout.visibility = View.GONE
        }
        holder.restorePosition()
    }
}
