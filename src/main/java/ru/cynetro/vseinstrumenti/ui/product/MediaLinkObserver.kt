/*
 * Opens a tapped product media item's link in a Custom Tab. Items without a link do nothing.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.extensions.toHttpUri

/** Opens the link associated with the tapped product media. */
class MediaLinkObserver(private val fragment: ProductAbFragment) : (ProductMedia) -> Unit {

    override fun invoke(media: ProductMedia) {
        // Both null and empty links are skipped before toHttpUri is called.
        if (!media.link.isNullOrEmpty()) {
            fragment.openChromeTabsIntent(fragment.requireContext(), media.link.toHttpUri())
        }
    }
}
