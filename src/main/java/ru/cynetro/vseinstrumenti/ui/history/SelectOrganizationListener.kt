/*
 * Ignores its argument and opens the fragment's organization selection screen.
 */
package ru.cynetro.vseinstrumenti.ui.history

class SelectOrganizationListener(private val fragment: HistoryFragment) : Function1<Unit?, Unit> {

    override fun invoke(ignore: Unit?) {
        fragment.startSelectOrganizationFragment()
    }
}
