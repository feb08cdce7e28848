/*
 * Handles a tap on the control that shows all tags. It records the click for the current product,
 * then opens the tag page groups screen with the full list.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup

/** Opens the full tag-group list got from the current card. */
class TagsAllObserver(private val fragment: ProductAbFragment) : (List<TagPageGroup>) -> Unit {

    /**
     * An empty list is still forwarded, and the screen opens with no groups.
     */
    override fun invoke(data: List<TagPageGroup>) {
        fragment.analyticsManager.trackProductCardAction(ProductCardAction.TAGS_ALL_CLICK, fragment.product)
        // The list is converted to an array because openTagPageGroups takes an array.
        fragment.navigate(fragment.fragmentNavigation.openTagPageGroups(data.toTypedArray()))
    }
}
