/*
 * Defines the closed set of events the product card screen can produce, so a when over
 * ProductCardEvent is exhaustive without an else branch. Data classes carry the values an event
 * needs, such as quantities, cart items or an error. Objects are single shared instances for
 * events without a payload, like back, share or refresh.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

import ru.cynetro.vseinstrumenti.data.analytics.AvailabilityOption
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog

/**
 * События экрана карточки товара
 */
sealed interface ProductCardEvent {

    data class ChangeQuantity(val value: Int, val newValue: Int) : ProductCardEvent

    data class AddInCartClick(
        val saleId: String?,
        val isPacking: Boolean?,
        val unifiedCommerceOption: AvailabilityOption?
    ) : ProductCardEvent

    data class UpdateCartProducts(
        val cartItem: CartItem?,
        val cartSaleItem: CartItem?,
        val quantity: Int
    ) : ProductCardEvent

    /**
     * Both fields default to null, so the event can be created with no arguments.
     */
    data class ShowSnackbarError(val throwable: Throwable?=null, val defaultMessage: String? = null) : ProductCardEvent

    data class ShowBottomDialogForPackingProduct(val bottomDialog: BuyPackBottomDialog) : ProductCardEvent

    object OnSearchClick: ProductCardEvent

    data class CompareClick(val total: Int) : ProductCardEvent

    object RefreshCart: ProductCardEvent

    object OnBackClick: ProductCardEvent

    object OnFavoriteClick: ProductCardEvent

    object OnOutOfStockButtonsClick: ProductCardEvent

    object OnReportAdmissionButtonClick: ProductCardEvent

    object OnRequestAnalogClick: ProductCardEvent

    object OnPurchaseClick: ProductCardEvent

    object OnShareClick: ProductCardEvent

    object OpenCartScreen: ProductCardEvent

    object GoToComparison: ProductCardEvent
}
