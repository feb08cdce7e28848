/*
 * Navigates to the info page keyed "agreements", titled by its string resource, and ignores its
 * argument.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import ru.cynetro.vseinstrumenti.R

class NavigateAgreements(private val fragment: QuickCheckoutFragment) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        fragment.navigate(
            fragment.fragmentNavigation.toInfoPage("agreements", R.string.to_users_agreement)
        )
    }
}
