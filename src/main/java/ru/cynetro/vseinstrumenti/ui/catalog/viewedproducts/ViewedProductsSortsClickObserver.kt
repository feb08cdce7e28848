/*
 * Handles a click on the sorts control by logging a sorts-click filter action with the screen type
 * and settings title, then opening the sort chooser dialog.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts

import ru.cynetro.vseinstrumenti.data.analytics.CatalogFilterAction

class ViewedProductsSortsClickObserver(
    private val fragment: ViewedProductsFragment
) : Function1<Void?, Unit> {

    override fun invoke(data: Void?) {
        fragment.analyticsManager.trackCatalogFilterAction(
            action = CatalogFilterAction.SORTS_CLICK,
            screenType = fragment.fragmentScreenType,
            title = fragment.viewModel.settings?.title
        )

        fragment.showSortTypesChooserDialog()
    }
}
