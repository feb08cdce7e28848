/*
 * Turns a category tap into navigation. A tag page always opens a Tag catalog. Any other category
 * gets arguments chosen by the fragment's catalogType, which combine the tapped category's id and
 * name with the fragment's current category, manufacturer, sale or product ids and its screenType
 * as the source. Each branch builds one CatalogArgs value, which passes through
 * fragmentNavigation.toDestination and then fragment.navigate, so every tap causes exactly one
 * navigation.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.CatalogScreenType
import ru.cynetro.vseinstrumenti.ui.catalog.CatalogViewModel

class CategoryClickHandler(private val fragment: ChildCatalogFragment) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // The cast throws if the event is null or is not a CategoryClickEventWrapper.
        val navigationEvent = event as CatalogViewModel.CategoryClickEventWrapper
        val category = navigationEvent.category
        val from = navigationEvent.fromDetailed
        // Tag pages are checked before catalogType, so a tag category opens the Tag screen on
        // sale, consumables and manufacturer screens alike.
        if (category.isTagPage()) {
            // Only this branch falls back to GRID_CATEGORIES when fromDetailed is missing. The
            // branches below either pass it on, possibly as null, or leave it out.
            fragment.navigate(
                fragment.fragmentNavigation.toDestination(
                    CatalogArgs.Tag(
                        tagPageId = category.id,
                        tagPageName = category.pageName,
                        categoryParentId = fragment.categoryId,
                        manufacturerId = fragment.manufacturerId,
                        from = fragment.screenType,
                        fromDetailed = from ?: FromDetailed.GRID_CATEGORIES,
                    ),
                ),
            )
        } else {
            // The when yields one CatalogArgs value for every catalogType, and any type without
            // its own branch falls back to Standard.
            fragment.navigate(
                fragment.fragmentNavigation.toDestination(
                    when (fragment.catalogType) {
                        // The Sale and Consumables arguments take no fromDetailed, and a null
                        // saleId or productId is passed as an empty string.
                        CatalogScreenType.SALE ->
                            CatalogArgs.Sale(
                                saleId = fragment.saleId.orEmpty(),
                                categoryId = category.id,
                                categoryName = category.name,
                                categoryParentId = fragment.categoryId,
                                categoryParentName = fragment.categoryName,
                                from = fragment.screenType,
                            )

                        CatalogScreenType.CONSUMABLES ->
                            CatalogArgs.Consumables(
                                productId = fragment.productId.orEmpty(),
                                categoryId = category.id,
                                categoryName = category.name,
                                from = fragment.screenType,
                            )

                        // On a first-level manufacturer screen, every non-tag category opens the
                        // second level for the same manufacturer.
                        CatalogScreenType.MANUFACTURER_LVL_1 ->
                            CatalogArgs.ManufacturerSecondLevel(
                                manufacturerId = fragment.manufacturerId.orEmpty(),
                                manufacturerName = fragment.manufacturerName,
                                categoryId = category.id,
                                categoryName = category.name,
                                from = fragment.screenType,
                                fromDetailed = from
                            )

                        // For example, on a second-level manufacturer screen where isGroupCategory
                        // is true, a tapped category opens another ManufacturerSecondLevel. When
                        // it is false, the tap opens a Standard catalog that is still filtered by
                        // the manufacturer id.
                        CatalogScreenType.MANUFACTURER_LVL_2 -> {
                            if (fragment.isGroupCategory) {
                                CatalogArgs.ManufacturerSecondLevel(
                                    manufacturerId = fragment.manufacturerId.orEmpty(),
                                    manufacturerName = fragment.manufacturerName,
                                    categoryId = category.id,
                                    categoryName = category.name,
                                    from = fragment.screenType,
                                    fromDetailed = from
                                )
                            } else {
                                // Unlike the fallback branch below, this branch passes a null
                                // manufacturerId as an empty string.
                                CatalogArgs.Standard(
                                    categoryId = category.id,
                                    categoryName = category.name,
                                    categoryParentId = fragment.categoryId,
                                    categoryParentName = fragment.categoryName,
                                    manufacturerId = fragment.manufacturerId.orEmpty(),
                                    fromDetailed = from,
                                    from = fragment.screenType,
                                )
                            }
                        }

                        else ->
                            CatalogArgs.Standard(
                                categoryId = category.id,
                                categoryName = category.name,
                                categoryParentId = fragment.categoryId,
                                categoryParentName = fragment.categoryName,
                                manufacturerId = fragment.manufacturerId,
                                from = fragment.screenType,
                                fromDetailed = from,
                            )
                    },
                ),
            )
        }
    }
}
