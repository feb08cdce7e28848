/*
 * Shows the extended access bottom dialog for the given settings, anchored to the fragment's root
 * binding view, with fromScreen taken from the fragment's screen type and fromDetailed fixed to
 * SELECT_AREA.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.ExtendedAccessInfo

internal class ExtendedAccessDialogCallback(
    private val fragment: MoreFragment
) : Function1<ExtendedAccessInfo, Unit> {

    override fun invoke(extendedAccessSettings: ExtendedAccessInfo) {
        with(fragment) {
            showExtendedAccessBottomDialog(
                extendedAccessSettings = extendedAccessSettings,
                view = binding.root,
                fromScreen = fragmentScreenType.type,
                fromDetailed = FromDetailed.SELECT_AREA.type
            )
        }
    }
}
