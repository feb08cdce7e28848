/*
 * Callback that passes the given juridicalPersonId, which may be null, to
 * MoreFragment.openListOrganizations.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

class MoreOrganizationsListener(private val fragment: MoreFragment) : (String?) -> Unit {
    override fun invoke(juridicalPersonId: String?) {
        fragment.openListOrganizations(juridicalPersonId)
    }
}
