/*
 * Creates the NavDirections for each navigation the main screen can start, through factory methods
 * on a companion object. Most methods pass their arguments unchanged to global actions in
 * NavGraphDirections. The cart action carries only an action id. Search and promocode use private
 * data classes that each put one string into a Bundle under a fixed key.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import navigation.NavGraphDirections

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.TypeListing
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent

/**
 * The private constructor leaves the companion members as the only entry points, so the class is
 * never instantiated.
 */
class MainFragmentDirections private constructor() {

    companion object {

        /**
         * Arguments are forwarded by position, so the order must match
         * NavGraphDirections.navGraphProductCardAction; several are String?, so a swap still compiles
         * but passes wrong values.
         */
        fun actionToProductList(
            productCategoryId: String,
            title: String? = null,
            parentCategoryId: String? = null,
            screenType: ScreenType = ScreenType.OTHER,
            dereferralUrl: String? = null,
            analyticsBlockType: String? = null,
            listing: TypeListing = TypeListing.NONE,
            isSearch: Boolean = false,
            event: SearchResultOpenEvent? = null
        ): NavDirections = NavGraphDirections.Companion.navGraphProductCardAction(
            productCategoryId,
            title,
            parentCategoryId,
            screenType,
            dereferralUrl,
            analyticsBlockType,
            listing,
            isSearch,
            event
        )


        /**
         * This takes the same parameters in the same order as actionToProductList but goes to
         * navGraphProductAbAction, so which method a caller picks decides the destination; the
         * positional-order rule above holds here as well.
         */
        fun actionToCategory(
            productCategoryId: String,
            title: String? = null,
            parentCategoryId: String? = null,
            screenType: ScreenType = ScreenType.OTHER,
            dereferralUrl: String? = null,
            analyticsBlockType: String? = null,
            listing: TypeListing = TypeListing.NONE,
            isSearch: Boolean = false,
            event: SearchResultOpenEvent? = null
        ): NavDirections = NavGraphDirections.Companion.navGraphProductAbAction(
            productCategoryId,
            title,
            parentCategoryId,
            screenType,
            dereferralUrl,
            analyticsBlockType,
            listing,
            isSearch,
            event
        )

        /**
         * The cart destination takes no arguments, so only the action id is carried.
         */
        fun actionToCart(): NavDirections = ActionOnlyNavDirections(R.id.actionCart)


        /**
         * All three values are passed by position; categoryQuery and categoryId are both String?,
         * so swapping them would still compile.
         */
        fun actionToSearchResults(
            query: String,
            categoryQuery: String? = null,
            categoryId: String? = null
        ): NavDirections = NavGraphDirections.Companion.orderAction(
            query,
            categoryQuery,
            categoryId
        )

        /**
         * The whole CatalogArgs object is forwarded as a single argument rather than being split
         * into fields.
         */
        fun actionToCatalog(catalogArgs: CatalogArgs): NavDirections =
            NavGraphDirections.Companion.navGraphChildCatalogAction(catalogArgs)

        fun actionToSearch(searchWord: String?): NavDirections =
            ActionNewMainFragmentToNavGraphSearch(searchWord)

        /**
         * Only from and type are required; the six String? values default to null and are
         * forwarded by position, so any two of them could be swapped without a compile error.
         */
        fun actionToQuickCheckout(
            from: QuickCheckoutFrom,
            type : ScreenType,
            order: String? = null,
            name: String? = null,
            email: String? = null,
            phone: String? = null,
            id: String? = null,
            paymentMethod: String? = null
        ): NavDirections = NavGraphDirections.Companion.quickCheckoutAction(
            from, type,
            order, name, email, phone, id, paymentMethod
        )

        fun actionToPromocode(id: String): NavDirections =
            ActionNewMainFragmentToPromocodeFragment(id)

    }

    /**
     * The arguments getter builds a new Bundle on every read, so changing one returned Bundle does
     * not affect later reads. A null searchWord is still stored under its key.
     */
    private data class ActionNewMainFragmentToNavGraphSearch(val searchWord: String?) : NavDirections {
        override val actionId: Int = R.id.action_new_main_fragment_to_nav_graph_search
        override val arguments: Bundle
            get() = Bundle().apply {
                putString("searchWord", searchWord)
            }
    }

    private data class ActionNewMainFragmentToPromocodeFragment(val id: String) : NavDirections {
        override val actionId: Int = R.id.action_new_main_fragment_to_promocodeFragment
        override val arguments: Bundle
            get() = Bundle().apply {
                // The key "id" has to match the argument name that the destination reads.
                putString("id", id)
            }
    }

}
