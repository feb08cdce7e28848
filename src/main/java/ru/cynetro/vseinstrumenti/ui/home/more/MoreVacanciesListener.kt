/*
 * Callback that opens the fragment's vacanciesUrl in a web view activity.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

class MoreVacanciesListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        // When vacanciesUrl is null, the click does nothing.
        fragment.vacanciesUrl?.let { fragment.startWebViewActivity(it) }
    }
}
