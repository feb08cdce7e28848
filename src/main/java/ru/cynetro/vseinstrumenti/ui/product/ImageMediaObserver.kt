/*
 * Opens the media viewer with only the image entries of a product media list. It picks the
 * starting tab from the given index.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom

/** Opens the media viewer for the product images. */
class ImageMediaObserver(private val fragment: ProductAbFragment) : (Pair<Int, List<ProductMedia>>) -> Unit {

    override fun invoke(pair: Pair<Int, List<ProductMedia>>) {
        // The first element of the pair is the index, and the second is the full media list.
        var tabIndex = pair.first
        // Both plain images and the main product image count as images.
        val images = pair.second.filter { it.type == MediaType.IMAGE || it.type == MediaType.PRODUCT_MAIN_IMAGE }
        val withTab = images.isNotEmpty()
        // With images, the viewer opens at index plus one, so index 2 gives 3. With no images it
        // opens at 0, whatever index was passed.
        if (withTab) {
            tabIndex++
        } else {
            tabIndex = 0
        }

        // Only the filtered images are sent, along with the product media source and the current
        // product.
        fragment.navigateForResult(
            fragment.fragmentNavigation.openMediaView(
                tabIndex,
                images,
                MediaFrom.PRODUCT,
                fragment.product
            ),
            1337
        )
    }
}
