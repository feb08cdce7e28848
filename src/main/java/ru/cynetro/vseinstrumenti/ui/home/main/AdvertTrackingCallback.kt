/*
 * Reports an advert view to analytics: each TrackAdvertEvent is sent as a VIEW action with its
 * token, the fragment's screen type and its banner flag.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import ru.cynetro.vseinstrumenti.data.analytics.AdBannerAction
import ru.cynetro.vseinstrumenti.data.model.TrackAdvertEvent

class AdvertTrackingCallback(
  private val fragment: MainFragment,
) : (TrackAdvertEvent) -> Unit {
  override fun invoke(event: TrackAdvertEvent) {
    fragment.analyticsManager.trackAdBanner(
      AdBannerAction.VIEW,
      event.advertToken,
      fragment.fragmentScreenType,
        event.isBanner
    )
  }
}
