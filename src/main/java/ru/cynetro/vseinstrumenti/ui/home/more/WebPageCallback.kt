/*
 * Opens the given url in the fragment's web view activity.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

internal class WebPageCallback(
    private val fragment: MoreFragment
) : Function1<String, Unit> {

    override fun invoke(url: String) {
        fragment.startWebViewActivity(url)
    }
}
