/*
 * Handles a sort tap by logging a SORTS_CLICK header event and then opening a newly built sort
 * options sheet, if a chooser builder exists.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.analytics.CatalogFilterAction
import ru.cynetro.vseinstrumenti.data.model.CatalogScreenType
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel

class SortClickListener(private val fragment: ChildCatalogFragment) : (Void?) -> Unit {
    override fun invoke(ignored: Void?) {
        // On first-level manufacturer screens, the search type is the rubricator header title from
        // the loaded brand data. On other screens it is the data source's settings title. Either
        // one is null when its source is missing.
        fragment.analyticsManager.trackListHeader(
            action = CatalogFilterAction.SORTS_CLICK,
            screenType = fragment.screenType,
            searchDataType =
                if (fragment.catalogType == CatalogScreenType.MANUFACTURER_LVL_1) {
                    ((fragment.catalogViewModel.rubricatorData.value as LoadState<*>?)?.getSuccessData() as CatalogViewModel.BrandHeader?)?.rubricator?.header?.title
                } else {
                    fragment.catalogDataSource?.settings?.title
                },
        )
        // The analytics event is sent even when no builder is set and no sheet opens.
        fragment.sortTypesOptionChooserBuilder?.let { fragment.showBottomDialog(it.build()) }
    }
}
