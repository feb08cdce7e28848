/*
 * Opens the media viewer from the videos block. It drops entries of unknown type and turns entries
 * without a link into images.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom

/** Opens the media viewer from the videos block; media without a link is shown as an image. */
class VideoMediaObserver(private val fragment: ProductAbFragment) : (List<ProductMedia>) -> Unit {

    /**
     * The list received is the block's full media list, before any filtering.
     */
    override fun invoke(media: List<ProductMedia>) {
        val videos = media
            .filter { it.type != MediaType.UNKNOWN }
            .map {
                // Any non-image item with a null or empty link is copied with type IMAGE. For
                // example, a video with no link is shown as an image. Images and linked items pass
                // through unchanged.
                if (it.link.isNullOrEmpty() && it.type != MediaType.IMAGE)
                    it.copy(type = MediaType.IMAGE)
                else
                    it
            }
        // A non-empty list opens the viewer at position 1, and an empty one at 0.
        val withTab = videos.isNotEmpty()
        // The viewer is marked as opened from videos and gets the current product.
        fragment.navigateForResult(
            fragment.fragmentNavigation.openMediaView(
                if (withTab) 1 else 0,
                videos,
                MediaFrom.VIDEOS,
                fragment.product
            ),
            1338
        )
    }
}
