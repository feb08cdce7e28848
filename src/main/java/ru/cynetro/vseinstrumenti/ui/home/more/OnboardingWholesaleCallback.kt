/*
 * Forwards the wholesale discount info to the fragment, which sets up the wholesale settings
 * onboarding and shows it.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.remote.response.WholesaleDiscountInfo

internal class OnboardingWholesaleCallback(
    private val fragment: MoreFragment
) : Function1<WholesaleDiscountInfo, Unit> {

    override fun invoke(wholesaleDiscountInfo: WholesaleDiscountInfo) {
        fragment.setupOnboardingWholesaleSettingsAndShow(wholesaleDiscountInfo)
    }
}
