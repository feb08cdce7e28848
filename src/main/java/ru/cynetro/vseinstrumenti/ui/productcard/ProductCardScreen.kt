/*
 * Renders the product card screen and connects the product and cart view models to Compose.
 * One-off effects from viewModel.effectsFlow go through CartEventCollector, which reads the latest
 * product state and calls the top-level helpers here for snackbars and local cart edits. Cart
 * LiveData is observed in two ways. Cart and summary-cart states set the displayed quantity on
 * each composition. One-shot cart, add and update events are handled once each inside
 * LaunchedEffect blocks. Whether the product's sale switcher has an initialValue decides which
 * source feeds the quantity: summary cart when it is null, full cart info otherwise.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

import android.content.Context
import android.net.ConnectivityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import bottombar.ProductCardBottomBar
import checkbox.CheckboxItem
import components.ProductCardSnackbar
import components.ProductCardTopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.ProductCardLoading
import ru.cynetro.vseinstrumenti.R
import app.mvvm.ErrorMapper as ErrorParser
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartQuantityInfo
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryCartResponse
import ru.cynetro.vseinstrumenti.extensions.showErrorSnackbar
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import switcher.PackingSwitcher
import theme.AppColors
import toolbar.rememberToolbarState

/**
 * Shows the "added to compare" snackbar in its own coroutine. showSnackbar suspends until the
 * snackbar is dismissed, so launching keeps the calling emit from waiting on it.
 */
internal fun showSnackbarCompare(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    event: ProductCardEvent.CompareClick
) {
    scope.launch {
        // event.total both selects the plural form and fills the format argument, so a total of 3
        // picks the form for 3 and prints "3".
        val message = context.resources.getQuantityString(R.plurals.compare_list_added_message_plural, event.total, event.total)
        val action = context.resources.getString(R.string.compare_action)
        snackbarHostState.showSnackbar(message, action, duration = SnackbarDuration.Short)
    }
}

/**
 * Shows an error snackbar without suspending the caller. When the event has no throwable, an
 * Exception built from defaultMessage is used instead, and an absent defaultMessage is passed on
 * as an empty string.
 */
internal fun showSnackbarError(
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    event: ProductCardEvent.ShowSnackbarError,
    errorParser: ErrorParser,
    connectivityManager: ConnectivityManager
) {
    scope.launch {
        snackbarHostState.showErrorSnackbar(
            event.throwable ?: Exception(event.defaultMessage),
            event.defaultMessage.orEmpty(),
            errorParser,
            connectivityManager,
            context
        )
    }
}

/**
 * Patches the loaded cart for the current product without a reload. The product can have up to two
 * cart lines: one with a saleId and one without. Each argument updates its line the same way: null
 * removes it, an existing line gets the new quantity, and a missing line is appended. For example,
 * take a cart of [A with sale, A without sale, B], with cartSaleItem null and cartItem quantity 2.
 * The result is [A without sale (quantity 2), B].
 */
internal fun updateCartItemQuantities(
    cartItem: CartItem?,
    cartSaleItem: CartItem?,
    productId: Int,
    viewModel: ProductCardViewModel,
    cartViewModel: CartViewModel
) {
    // This runs before the cart check below, so the quantity LiveData is set even when the cart is
    // not loaded.
    cartViewModel.getCartQuantity().value = LoadState.success(CartQuantityInfo(productId))
    // Nothing is patched unless the cart state holds success data.
    val cartState = cartViewModel.getCartState().value?.getSuccessData() ?: return
    val cartItemsInfo = cartState.items.toMutableList()
    // find below takes the first match, so only one sale line and one non-sale line per product
    // are ever touched.
    val products = cartItemsInfo.filter { it.isProductMatched(viewModel.productId.value) }
    val saleCartInfo = products.find { it.saleId != null }
    val cartInfo = products.find { it.saleId == null }
    if (cartSaleItem == null) {
        saleCartInfo?.let { cartItemsInfo.remove(it) }
    } else if (saleCartInfo != null) {
        // toMutableList copies the list but not its items, so this assignment also changes the
        // same entry inside cartState.items.
        cartItemsInfo.find { it.id == saleCartInfo.id }?.quantity = cartSaleItem.quantity
    } else {
        cartItemsInfo.add(cartSaleItem.toCartItemInfo())
    }
    if (cartItem == null) {
        cartInfo?.let { cartItemsInfo.remove(it) }
    } else if (cartInfo != null) {
        cartItemsInfo.find { it.id == cartInfo.id }?.quantity = cartItem.quantity
    } else {
        cartItemsInfo.add(cartItem.toCartItemInfo())
    }
    // The original state is passed with the edited list, and updateCartItems combines them.
    cartViewModel.updateCartItems(cartState, cartItemsInfo)
}

/**
 * Drives the quantity from the full cart state, but only for products whose sale switcher has an
 * initialValue. It runs on every composition while the state is a success.
 */
@Composable
private fun ProductCardViewModel.renderPriceSection(cartViewModel: CartViewModel, product: ProductLight?) {
    val cartState by cartViewModel.getCartState().observeAsState()
    when (cartState) {
        is LoadState.SuccessState -> {
            if (product?.sale?.switcher?.initialValue != null) {
                updateDisplayedQuantity()
            }
        }
        is LoadState.ErrorState -> LaunchedEffect(cartState) {
            showSnackbarError((cartState as LoadState.ErrorState<CartInfoResponse>).error)
        }
        else -> Unit
    }
}

/**
 * The counterpart of renderPriceSection: it takes the quantity from the summary cart only when the
 * switcher's initialValue is null. A product missing from the summary gets 0. For example, summary
 * products [B qty 1] with the current product A set quantity 0.
 */
@Composable
private fun ProductCardViewModel.renderSummaryQuantity(cartViewModel: CartViewModel) {
    val summaryCart by cartViewModel.getSummaryCart().observeAsState()
    val productState by state.collectAsState()
    val product = (productState.product as? ProductCardResult.Success)?.value as ProductLight?
    when (summaryCart) {
        is LoadState.SuccessState -> {
            if (product?.sale?.switcher?.initialValue == null) {
                with(summaryCart as LoadState.SuccessState<SummaryCartResponse>) {
                    setCartItemQuantity(
                        data.products.find { product -> product.isProductMatched(productId.value) }?.quantity ?: 0
                    )
                }
            }
        }
        is LoadState.ErrorState -> LaunchedEffect(summaryCart) {
            showSnackbarError((summaryCart as LoadState.ErrorState<SummaryCartResponse>).error)
        }
        else -> Unit
    }
}

/**
 * Hosts the product card. onEvent receives every effect before the screen reacts to it.
 */
@Composable
fun ProductCardScreen(
    viewModel: ProductCardViewModel,
    cartViewModel: CartViewModel,
    memoryStorage: MemoryStorage,
    errorParser: ErrorParser,
    connectivityManager: ConnectivityManager,
    onEvent: (ProductCardEvent) -> Unit
) {
    // Kept as a State, not a delegated value, so CartEventCollector reads .value when each event
    // arrives instead of a value captured at launch.
    val productState = viewModel.state.collectAsState()
    val product = (productState.value.product as? ProductCardResult.Success)?.value as ProductLight?
    val isActionEnabled by viewModel.isQuantityUpdating.collectAsState()
    // The collector lives as long as the effect below, so it calls the latest onEvent through this
    // holder and is not restarted when the callback changes.
    val currentOnEvent = rememberUpdatedState(onEvent)
    val toolbarState = rememberToolbarState()
    val snackbarHostState = remember { SnackbarHostState() }
    val snackbarScope = rememberCoroutineScope()
    val context = LocalContext.current
    val cartProductsOneshotEvent by cartViewModel.getCartEvents().observeAsState()
    val successfulAddProductToCartEvent by cartViewModel.getAddToCartEvents().observeAsState()
    val successfulRemoveProductFromCartEvent by cartViewModel.getUpdateEvents().observeAsState()

    // Keyed on the view model, so collection restarts only when a different view model is passed
    // in.
    LaunchedEffect(viewModel) {
        viewModel.effectsFlow.collect(
            CartEventCollector(
                currentOnEvent,
                snackbarScope,
                snackbarHostState,
                context,
                errorParser,
                connectivityManager,
                viewModel,
                cartViewModel,
                productState
            )
        )
    }

    // Both are called on every composition. The switcher check inside each decides which one
    // actually sets the quantity.
    viewModel.renderSummaryQuantity(cartViewModel)
    viewModel.renderPriceSection(cartViewModel, product)

    // ifNotHandled makes each one-shot result apply at most once, even if this effect runs
    // again for the same event object.
    LaunchedEffect(cartProductsOneshotEvent) {
        cartProductsOneshotEvent?.ifNotHandled { result ->
            if (result is LoadState.SuccessState) {
                viewModel.updateCartInfo(result.data)
            } else if (result is LoadState.ErrorState) {
                viewModel.showSnackbarError(result.error)
                // On a failed cart event, the error is shown and startQuantityUpdating is called,
                // the same call made after add and update events.
                viewModel.startQuantityUpdating()
            }
        }
    }

    // The event's content may be null. Then only startQuantityUpdating runs and no cart click is
    // tracked.
    LaunchedEffect(successfulAddProductToCartEvent) {
        successfulAddProductToCartEvent?.handleIfNotHandled {
            viewModel.startQuantityUpdating()
            if (it != null) {
                viewModel.trackCartClick(it)
            }
        }
    }

    // A non-null product from an update event is handed to addToRecentlyViewedWrapper.
    LaunchedEffect(successfulRemoveProductFromCartEvent) {
        successfulRemoveProductFromCartEvent?.handleIfNotHandled {
            viewModel.startQuantityUpdating()
            if (it != null) {
                viewModel.addToRecentlyViewedWrapper(it)
            }
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 56.dp),
        topBar = {
            ProductCardTopBar(
                isInCompare = productState.value.compareStatus == CompareStatus.CHECKED,
                isShareAvailable = product?.shareUrl != null,
                toolbarState = toolbarState,
                onBackClick = { viewModel.onBackClick() },
                onShareClick = { viewModel.onShareClick() },
                onCompareClick = { viewModel.onCompareClick() },
                onFavoriteClick = { viewModel.onFavoriteClick() }
            )
        },
        bottomBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        AppColors.Palette.surfaceColor,
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
            ) {
                // This null check on counterQuantity is what makes the !! below hold.
                if (product != null && productState.value.counterQuantity != null) {
                    ProductCardBottomBar(
                        product,
                        productState.value.counterQuantity!!,
                        isActionEnabled,
                        memoryStorage,
                        productState.value.compareCollectionId,
                        { viewModel.incrementQuantity(it) },
                        { viewModel.decrementQuantity(it) },
                        { viewModel.onSearchClick() },
                        { viewModel.resolveActionForPrimaryButtonType().invoke() }
                    )
                }
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState) { data ->
                ProductCardSnackbar(
                    Modifier.padding(16.dp),
                    data.visuals.message,
                    data.visuals.actionLabel,
                    productState.value.snackbarAction ?: {}
                )
            }
        },
        containerColor = AppColors.Palette.backgroundColor
    ) { paddingValues ->
        when {
            // Branch order matters: loading wins over error, and content is shown only when
            // neither flag is set.
            productState.value.isInitialLoading -> Column(modifier = Modifier.padding(paddingValues)) {
                ProductCardLoading(Modifier.fillMaxSize())
            }

            productState.value.isInitialError -> Column(modifier = Modifier.padding(paddingValues)) {
                Text("ERROR")
            }

            else -> Column(
                modifier = Modifier.padding(paddingValues),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                renderCheckedToggle(productState.value.isSwitcherSaleChecked)
                // remember has no key, so this starts from isSwitcherSaleChecked on first
                // composition and later state changes do not reset it. The checkbox above, by
                // contrast, always shows the current state value.
                var packingSelected by remember { mutableStateOf(productState.value.isSwitcherSaleChecked) }
                Text("Product loaded successfully")
                if (product?.sale?.switcher?.initialValue != null) {
                    // The switch is shown only for products whose sale switcher has an
                    // initialValue, the same condition that routes quantity through the full cart.
                    PackingSwitcher(
                        checked = packingSelected,
                        onCheckedChange = {
                            // The switch flips the remembered value and ignores the reported one.
                            packingSelected = !packingSelected
                            viewModel.onPackingToggled(packingSelected)
                        },
                        modifier = Modifier.padding(top = 16.dp)
                    ) {}
                }
            }
        }
    }
}

/**
 * Display only: the click callback is empty, so the box always reflects the checked argument.
 */
@Composable
private fun renderCheckedToggle(checked: Boolean) {
    CheckboxItem(checked = checked, title = stringResource(2132017791)) {}
}
