/*
 * String callback that navigates to the screen built by openScreen from the received string and
 * the two strings fixed at construction, passed in that order.
 */
package ru.cynetro.vseinstrumenti.ui.product

internal class ScreenNavigationCallback(
    private val fragment: ProductAbFragment,
    private val secondArgument: String,
    private val thirdArgument: String
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        onScreenNavigationRequested(p1)
    }

    fun onScreenNavigationRequested(it: String) {
        fragment.navigate(
            fragment.fragmentNavigation.openScreen(it, secondArgument, thirdArgument)
        )
    }
}
