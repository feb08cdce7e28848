/*
 * Navigates to the info page keyed "privacy-policy", titled by its string resource, and ignores
 * its argument.
 */
package ru.cynetro.vseinstrumenti.ui.quickcheckout

import ru.cynetro.vseinstrumenti.R

class NavigatePrivacyPolicy(private val fragment: QuickCheckoutFragment) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        fragment.navigate(
            fragment.fragmentNavigation.toInfoPage("privacy-policy", R.string.privacy_policy_title)
        )
    }
}
