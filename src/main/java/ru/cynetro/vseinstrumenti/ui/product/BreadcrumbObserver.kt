/*
 * Handles a breadcrumb tap on the product card. It records a breadcrumbs-click action for the
 * current product, then navigates to the catalog built from the breadcrumb's fields.
 */
package ru.cynetro.vseinstrumenti.ui.product

import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb

/** Routes the user to the selected catalog breadcrumb. */
class BreadcrumbObserver(private val fragment: ProductAbFragment) : (Breadcrumb) -> Unit {

    override fun invoke(breadcrumb: Breadcrumb) {
        // Passes the fragment's current product, which can be whatever the fragment holds when the
        // tap arrives.
        fragment.analyticsManager.trackProductCardAction(ProductCardAction.BREADCRUMBS_CLICK, fragment.product)
        // The catalog is opened with the breadcrumb's category id, name and make id, and is marked
        // as reached from breadcrumbs.
        fragment.navigate(
            fragment.fragmentNavigation.openCatalog(
                breadcrumb.categoryId,
                breadcrumb.name,
                breadcrumb.makeId,
                FromDetailed.BREADCRUMBS
            )
        )
    }
}
