/*
 * Callback that ignores its argument and passes MoreNavigation.action() to the fragment's navigate
 * method.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

class MoreNavigationListenerW(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.navigate(MoreNavigation.action())
    }
}
