/*
 * Callback that ignores its argument and calls MoreFragment.openNews.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

class MoreNewsListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.openNews()
    }
}
