/*
 * Opens the media viewer at the given index over the given items, taken from an Int-to-list pair.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

class NavigationObserver(private val fragment: ReviewsFragment): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val (index, items) = value as Pair<Int, List<Any?>>
        fragment.navigate(fragment.fragmentNavigation.mediaViewDirection(index, items))
    }
}
