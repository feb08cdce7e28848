/*
 * Reports an ad banner view to the fragment's analytics manager as a VIEW action, tagged with the
 * fragment's screen type, each time it is invoked with a banner string.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import ru.cynetro.vseinstrumenti.data.analytics.AdBannerAction

class AdBannerViewAnalyticsHandler(
    private val fragment: NewMainFragment
) : Function1<String, Unit> {
    override fun invoke(p1: String) = trackBannerView(p1)

    private fun trackBannerView(it: String) {
        fragment.analyticsManager.trackAdBanner(
            AdBannerAction.VIEW, it, fragment.fragmentScreenType
        )
    }
}
