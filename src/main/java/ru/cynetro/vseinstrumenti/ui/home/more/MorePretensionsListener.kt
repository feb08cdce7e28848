/*
 * Callback that records a MY_PRETENSIONS element click in analytics, then opens treatments through
 * the fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.analytics.ElementType

class MorePretensionsListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        fragment.analyticsManager.trackElementClick(ElementType.MY_PRETENSIONS)
        fragment.openTreatments()
    }
}
