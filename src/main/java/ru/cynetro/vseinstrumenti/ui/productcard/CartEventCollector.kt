package ru.cynetro.vseinstrumenti.ui.productcard

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import app.mvvm.ErrorMapper as ErrorParser
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel

/**
 * [FlowCollector] that forwards product-card effect events to [onEvent] and turns them
 * into side effects (snackbars and cart actions).
 *
 * @param onEvent latest callback that publishes the event to the parent host.
 * @param snackbarScope scope used to launch snackbar show calls.
 * @param connectivityManager network state used for error snackbar display.
 * @param cartViewModel cart actions for adding items and changing their quantity.
 * @param productState current screen state, read on each event so handlers do not
 *   capture a stale value.
 */
internal class CartEventCollector(
    private val onEvent: State<(ProductCardEvent) -> Unit>,
    private val snackbarScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val context: Context,
    private val errorParser: ErrorParser,
    private val connectivityManager: ConnectivityManager,
    private val viewModel: ProductCardViewModel,
    private val cartViewModel: CartViewModel,
    private val productState: State<ProductCardState>
) : FlowCollector<ProductCardEvent> {
    /**
     * Every event reaches the host first, including types this collector otherwise ignores.
     */
    override suspend fun emit(value: ProductCardEvent) {
        // Reading the State on each emit picks up the newest callback from rememberUpdatedState.
        onEvent.value(value)
        when (value) {
            is ProductCardEvent.CompareClick ->
                showSnackbarCompare(snackbarScope, snackbarHostState, context, value)

            is ProductCardEvent.ShowSnackbarError ->
                showSnackbarError(
                    snackbarScope,
                    snackbarHostState,
                    context,
                    value,
                    errorParser,
                    connectivityManager
                )

            is ProductCardEvent.UpdateCartProducts ->
                updateCartItemQuantities(value.cartItem, value.cartSaleItem, value.quantity, viewModel, cartViewModel)

            is ProductCardEvent.RefreshCart -> {
                // Products without a sale switcher refresh the summary cart, while those with one
                // reload the full cart info, matching which render path consumes each response.
                val mappedValue = (productState.value.product as? ProductCardResult.Success)?.value as ProductLight?
                if (mappedValue?.sale?.switcher == null) cartViewModel.loadSummaryCart() else cartViewModel.loadCartInfo()
            }

            is ProductCardEvent.ChangeQuantity -> {
                // Quantity changes are dropped unless the product loaded successfully as a
                // ProductLight.
                val mappedValue = (productState.value.product as? ProductCardResult.Success)?.value as ProductLight?
                mappedValue?.let {
                    cartViewModel.updateCartItem(
                        it.mapToProduct(),
                        value.value,
                        value.newValue,
                        viewModel.screenType
                    )
                }
            }
            is ProductCardEvent.AddInCartClick -> {
                // An add-to-cart click is ignored while the product is not loaded. The sale chosen
                // goes as the add's section (sale_id), the pack as shipToday (need_packing).
                val mappedValue = (productState.value.product as? ProductCardResult.Success)?.value as ProductLight?
                mappedValue?.let {
                    cartViewModel.addToCart(
                        it.mapToProduct(),
                        section = value.saleId,
                        shipToday = value.isPacking,
                        screen = viewModel.screenType,
                        availabilityOption = value.unifiedCommerceOption
                    )
                }
            }
            else -> Unit
        }
    }
}
