/*
 * Callback that logs a comparison-lists open event, then navigates to the comparison lists
 * destination through navigateSafely.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import androidx.navigation.fragment.findNavController
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.extensions.navigateSafely

class MoreComparisonListsListener(private val fragment: MoreFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        // Tracking runs first and is tagged with the fragment's screen type, so the event is
        // recorded whatever the navigation does.
        fragment.analyticsManager.trackComparisonAction(ComparisonAction.COMPARISON_LISTS_OPEN, fragment.fragmentScreenType)
        fragment.findNavController().navigateSafely(R.id.action_more_to_comparison_lists)
    }
}
