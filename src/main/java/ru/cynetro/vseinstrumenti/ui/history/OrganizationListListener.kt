/*
 * Forwards the received inn, which may be null, to the fragment's organization list opener.
 */
package ru.cynetro.vseinstrumenti.ui.history

class OrganizationListListener(private val fragment: HistoryFragment) : Function1<String?, Unit> {

    override fun invoke(inn: String?) = fragment.openOrganizationList(inn)
}
