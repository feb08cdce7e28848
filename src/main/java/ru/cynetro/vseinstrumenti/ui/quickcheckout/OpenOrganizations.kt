/*
 * Hands the given inn, which may be null, to the fragment to start the organizations activity.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

class OpenOrganizations(private val fragment: QuickCheckoutFragment) : (String?) -> Unit {
    override fun invoke(inn: String?) {
        fragment.startOrganizationsActivity(inn)
    }
}
