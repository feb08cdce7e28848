/*
 * Callback that records a PRETENSION_SUPPORT element click in analytics, then starts the support
 * fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.analytics.ElementType

class MoreSupportListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.analyticsManager.trackElementClick(ElementType.PRETENSION_SUPPORT)
        fragment.startSupportFragment()
    }
}
