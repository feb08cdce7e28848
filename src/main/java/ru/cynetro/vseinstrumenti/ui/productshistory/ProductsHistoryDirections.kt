/*
 * Builds NavDirections for the product search and search results destinations by passing calls on
 * to the graph-wide NavGraphDirections actions. The class is abstract and its methods live in a
 * companion, so it is used only through static-style calls. Both methods take the same parameters
 * with the same defaults and hand them on in the same order.
 */
package ru.cynetro.vseinstrumenti.ui.productshistory

import androidx.navigation.NavDirections
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

abstract class ProductsHistoryDirections {
    companion object {

        /**
         * Only searchQuery is required. For example, toProductSearch("drill") passes
         * ScreenType.OTHER, TypeListing.NONE, sendTotal false and null for every other argument.
         */
        fun toProductSearch(
                searchQuery: String,
                guidCategory: String? = null,
                guidMaker: String? = null,
                screenType: ScreenType = ScreenType.OTHER,
                redirectAdditionalId: String? = null,
                selectedItem: String? = null,
                typeListing: TypeListing = TypeListing.NONE,
                sendTotal: Boolean = false,
                searchResultOpenEvent: SearchResultOpenEvent? = null
        ): NavDirections = NavGraphDirections.actionToProductSearch(
                searchQuery,
                guidCategory, guidMaker,
                screenType, redirectAdditionalId, selectedItem,
                typeListing, sendTotal, searchResultOpenEvent
        )

        /**
         * Arguments are passed by position, so their order here must match actionToSearchResults.
         * Reordering them in one place only would mix up values of the same type, such as the
         * nullable strings.
         */
        fun toSearchResults(
                searchQuery: String,
                guidCategory: String? = null,
                guidMaker: String? = null,
                screenType: ScreenType = ScreenType.OTHER,
                redirectAdditionalId: String? = null,
                selectedItem: String? = null,
                typeListing: TypeListing = TypeListing.NONE,
                sendTotal: Boolean = false,
                searchResultOpenEvent: SearchResultOpenEvent? = null
        ): NavDirections = NavGraphDirections.actionToSearchResults(
                searchQuery,
                guidCategory, guidMaker,
                screenType, redirectAdditionalId, selectedItem,
                typeListing, sendTotal, searchResultOpenEvent
        )
    }
}
