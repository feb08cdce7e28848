/*
 * Opens the media viewer from a gallery tap. It converts each Media into ProductMedia and offsets
 * the tapped index by one.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom

/** Opens the media viewer at the chosen gallery position. */
class MediaGalleryObserver(private val fragment: ProductAbFragment) : (Pair<Int, List<Media>>) -> Unit {

    /**
     * The pair holds the tapped index and the gallery's media list.
     */
    override fun invoke(pair: Pair<Int, List<Media>>) {
        // Destructuring names the pair's parts; for example, index 0 opens the viewer at position
        // 1.
        val (index, mediaList) = pair
        fragment.navigateForResult(
            fragment.fragmentNavigation.openMediaView(
                index + 1,
                mediaList.map { it.toProductMedia() },
                MediaFrom.PRODUCT,
                fragment.product
            ),
            1337
        )
    }
}
