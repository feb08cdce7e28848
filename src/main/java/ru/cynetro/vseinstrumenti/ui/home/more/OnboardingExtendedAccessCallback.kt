/*
 * Forwards the extended access info to the fragment, which sets up the onboarding for it and shows
 * it.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo

internal class OnboardingExtendedAccessCallback(
    private val fragment: MoreFragment
) : Function1<ExtendedAccessInfo, Unit> {

    override fun invoke(extendedAccessInfo: ExtendedAccessInfo) {
        fragment.setupOnboardingExtendedAccessAndShow(extendedAccessInfo)
    }
}
