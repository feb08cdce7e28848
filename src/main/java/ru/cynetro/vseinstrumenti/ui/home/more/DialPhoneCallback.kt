/*
 * Opens the given, possibly null, url through openCustomTab on the fragment's context, also
 * passing that context as its first argument.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.extensions.openCustomTab

internal class DialPhoneCallback(
    private val fragment: MoreFragment
) : Function1<String?, Unit> {

    override fun invoke(url: String?) {
        with(fragment.requireContext()) {
            openCustomTab(this, url)
        }
    }
}
