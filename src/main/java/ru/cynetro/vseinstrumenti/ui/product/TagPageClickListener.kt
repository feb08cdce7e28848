/*
 * Handles a tag click on the product card: it always logs the TAG_CLICK analytics action, then,
 * for a non-null TagPage, opens the tag page when it has an id, or else the catalog for its
 * category, marked as coming from tag pages.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.TagPage

internal class TagPageClickListener(
    private val fragment: ProductAbFragment
) : (Any?) -> Unit {

    override fun invoke(state: Any?) {
        onTagPageClicked(state)
    }

    private fun onTagPageClicked(state: Any?) {
        val tagPage = state as TagPage?
        fragment.analyticsManager.trackProductCardAction(ProductCardAction.TAG_CLICK, fragment.product)
        if (tagPage != null) {
            // With a tagPageId, navigation uses the id and pageName; categoryId and name are used
            // only in the fallback.
            if (tagPage.tagPageId != null) {
                val params = fragment.fragmentNavigation.openTagPage(
                    tagPage.tagPageId,
                    tagPage.pageName
                )
                fragment.navigate(params)
            } else {
                val params = fragment.fragmentNavigation.openCatalog(
                    tagPage.categoryId,
                    tagPage.name,
                    null,
                    FromDetailed.TAGPAGES
                )
                fragment.navigate(params)
            }
        }
    }
}
