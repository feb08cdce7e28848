/*
 * Runs the supplied cancel callback first, then asks the fragment to cancel its swipe.
 */
package ru.cynetro.vseinstrumenti.ui.cart._new

import kotlin.jvm.internal.Lambda

class CancelSwipeAction(
    private val cancelCallback: () -> Unit,
    private val fragment: NewCartFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        cancelCallback()
        fragment.cancelSwipe()
    }
}
