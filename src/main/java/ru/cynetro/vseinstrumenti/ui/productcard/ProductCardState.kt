/*
 * Holds the product card screen's state as one immutable value. As a data class, a changed state
 * can be made with copy(), which keeps every other field as it was.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import app.action.ActionCallback

/**
 * Built with no arguments, it describes the first load: initial loading on, no error, product set
 * to LoadingResult, hidden product and alternatives block empty, compare status NONE and referrer
 * OTHER.
 */
data class ProductCardState(
    val isInitialLoading: Boolean = true,
    val isInitialError: Boolean = false,
    val errorMessage: String? = null,
    val product: ProductCardResult = ProductCardResult.LoadingResult,
    val hiddenProduct: ProductCardResult = ProductCardResult.EmptyResult,
    val alternativesBlock: ProductCardResult = ProductCardResult.EmptyResult,
    val searchResultOpenEvent: SearchResultOpenEvent? = null,
    val recommendationBlockId: String? = null,
    val referrer: ScreenType = ScreenType.OTHER,
    val fromDetailed: String? = null,
    val favoriteId: String? = null,
    val compareStatus: CompareStatus = CompareStatus.NONE,
    val compareCollectionId: String? = null,
    val isViewedProductSaved: Boolean = false,
    val snackbarAction: ActionCallback? = null,
    val counterQuantity: Int? = null,
    val isSwitcherSaleChecked: Boolean = false,
    val isShowLoadingAlert: Boolean = false
)
