/*
 * Drives a product card screen. It loads a product and its alternative blocks, keeps the screen
 * state in a StateFlow and sends one-shot UI events through a SharedFlow. A load ends either as a
 * ProductLight, which gets cart, favorite and comparison controls, or as a HiddenProduct, which is
 * only shown and tracked. Each cart change goes through the cart repository; its result is stored,
 * split into regular, sale and packing lines for the current product, written into the product and
 * turned into the counter quantity. The isQuantityUpdating flag is cleared before a cart request
 * and set again when a response is applied, and most user actions also report to the analytics
 * manager.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsProduct
import ru.cynetro.vseinstrumenti.data.analytics.AvailabilityOption
import ru.cynetro.vseinstrumenti.data.analytics.ComparisonAction
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.FastOrderFormType
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.RequestOutOfStockAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.buttonToShow
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.ProductAlternativesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductType
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartOperationEventWrapper
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import kotlin.math.abs

/**
 * Gets catalog, favorites, comparison and cart repositories, a local data source for recently
 * viewed products and a saved state handle, which holds the product id.
 */
class ProductCardViewModel(
    private val catalogRepository: CatalogRepository,
    private val favoritesRepository: FavoritesRepository,
    private val comparisonRepository: ComparisonRepository,
    private val cartRepository: CartRepository,
    private val databaseStorage: LocalDataSource,
    savedStateHandle: SavedStateHandle,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel() {

    /**
     * Screen type passed with the analytics calls made from this class.
     */
    val screenType = ScreenType.PRODUCT

    /**
     * Whole screen state. Most writes go through update with a copy of currentState, the value
     * read at the moment of the call.
     */
    private val _state = MutableStateFlow(ProductCardState())
    val state: StateFlow<ProductCardState> = _state.asStateFlow()

    /**
     * Created with default settings: no replay and no extra buffer, so events emitted while
     * nothing collects are dropped. Every emit here runs inside a launched coroutine.
     */
    private val _effectsFlowShared = MutableSharedFlow<ProductCardEvent>()
    val effectsFlow: SharedFlow<ProductCardEvent> = _effectsFlowShared.asSharedFlow()

    /**
     * Kept in the saved state handle under the "PRODUCT_ID" key, so it survives process
     * recreation; setting it does not start a load.
     */
    private val _productId = savedStateHandle.getMutableStateFlow("PRODUCT_ID", "")
    val productId: StateFlow<String> = _productId.asStateFlow()

    /**
     * Last cart from a successful quantity change or removal. The tracking helpers look cart lines
     * up in it to read their quantities.
     */
    private val _cart = MutableStateFlow<Cart?>(null)
    private val cart: StateFlow<Cart?> = _cart.asStateFlow()

    /**
     * Starts true. It is set false before each cart request or add-to-cart event and true again
     * once a cart response is applied or updateCartInfo runs.
     */
    private val _isQuantityUpdating = MutableStateFlow(true)
    val isQuantityUpdating: StateFlow<Boolean> = _isQuantityUpdating.asStateFlow()

    /**
     * Set once the sale warning snackbar has been shown and never cleared in this class, so that
     * warning appears at most once per view model.
     */
    private val isSnackbarDisplayed = MutableStateFlow(false)

    val currentState: ProductCardState
        get() = _state.value

    /**
     * Null unless the product result is a Success. setProductData only ever stores a ProductLight
     * there, so for a hidden product this reads null and the actions that need it do nothing.
     */
    val productLight: ProductLight?
        get() = (currentState.product as? ProductCardResult.Success)?.value as ProductLight?

    val hiddenProduct: HiddenProduct?
        get() = (currentState.hiddenProduct as? ProductCardResult.Success)?.value as HiddenProduct?

    val alternatives: ProductAlternativesResponse?
        get() = (currentState.alternativesBlock as? ProductCardResult.Success)?.value as ProductAlternativesResponse?

    fun decrementQuantity(newValue: Int) {
        // The value named cartItemId is the sale switcher's initial value, so the branch depends
        // only on whether the product has a switcher. With a switcher, newValue 2 sets the
        // quantity to 2 and newValue 0 removes the line.
        stopQuantityUpdating()
        val cartItemId = productLight?.sale?.switcher?.initialValue
        if (cartItemId != null && newValue >= 1) {
            onQuantityChange(newValue)
        } else if (cartItemId != null && newValue < 1) {
            removeFromCart()
        } else {
            viewModelScope.launch {
                val currentQty = currentState.counterQuantity ?: 0
                // Without a switcher, the screen gets the old counter (0 when unset) and the new
                // value and handles the change itself.
                _effectsFlowShared.emit(ProductCardEvent.ChangeQuantity(currentQty, newValue))
            }
        }
    }

    /**
     * Same check as decrementQuantity, but with no removal branch; newValue is passed on
     * unchecked.
     */
    fun incrementQuantity(newValue: Int) {
        stopQuantityUpdating()
        val cartItemId = productLight?.sale?.switcher?.initialValue
        if (cartItemId != null) {
            onQuantityChange(newValue)
        } else {
            viewModelScope.launch {
                val currentQty = currentState.counterQuantity ?: 0
                _effectsFlowShared.emit(ProductCardEvent.ChangeQuantity(currentQty, newValue))
            }
        }
    }

    /**
     * Picks the cart line that the counter refers to. A non-empty packing line id comes first,
     * then the sale line when the switcher is on, then the regular line. For example, no packing
     * id with the switcher on gives sale.cartItemId; null means that form is not in the cart.
     */
    fun getCartItemId(): String? = when {
        !productLight?.packing?.cartItemId.isNullOrEmpty() -> productLight?.packing?.cartItemId
        currentState.isSwitcherSaleChecked -> productLight?.sale?.cartItemId
        else -> productLight?.cartItemId
    }

    /**
     * Writes the three line ids and quantities into the loaded product and keeps its other fields.
     * Sale or packing parts that are null stay null; with no ProductLight loaded, the product
     * becomes Success(null).
     */
    private fun updateCartState(
        cartItemId: String?,
        cartItemQuantity: Int?,
        saleItemId: String?,
        saleItemQuantity: Int?,
        packingItemId: String?,
        packingItemQuantity: Int?
    ) {
        _state.update {
            val updatedProduct = productLight?.copy(
                sale = productLight?.sale?.copy(
                    cartItemId = saleItemId,
                    cartItemQuantity = saleItemQuantity
                ),
                cartItemId = cartItemId,
                packing = productLight?.packing?.copy(
                    cartItemId = packingItemId,
                    cartItemQuantity = packingItemQuantity
                ),
                cartItemQuantity = cartItemQuantity
            )
            // Built from currentState, not from the lambda's argument.
            currentState.copy(product = ProductCardResult.Success(updatedProduct))
        }
    }

    /**
     * After storing the lines, the counter shows the packing line if there is one, else the sale
     * or regular line by the switcher, and 0 when the chosen line is missing.
     */
    fun updateCartInfoItems(cartItem: CartItemInfo?, cartSaleItem: CartItemInfo?, cartPackingItem: CartItemInfo?) {
        updateCartState(
            cartItem?.id,
            cartItem?.quantity,
            cartSaleItem?.id,
            cartSaleItem?.quantity,
            cartPackingItem?.id,
            cartPackingItem?.quantity
        )
        // Example: no packing line, switcher on, sale quantity 3 and regular quantity 2 give a
        // counter of 3.
        val displayQuantity = when {
            cartPackingItem != null -> cartPackingItem.quantity
            currentState.isSwitcherSaleChecked -> cartSaleItem?.quantity
            else -> cartItem?.quantity
        }
        setCartItemQuantity(displayQuantity ?: 0)
    }

    /**
     * Sends a pending search result open once, with the hidden product's name, and then clears it
     * so it is not sent twice.
     */
    private fun trackSearchResultOpen() {
        currentState.searchResultOpenEvent?.let { searchResultOpenEvent ->
            val product = hiddenProduct?.name
            analyticsManager.trackSearchResultsOpen(
                searchQuery = searchResultOpenEvent.searchQuery,
                selectedItem = product,
                searchType = searchResultOpenEvent.type,
                typeSearch = searchResultOpenEvent.typeSearch,
                totalFound = searchResultOpenEvent.totalFound,
            )
            _state.update { currentState.copy(searchResultOpenEvent = null) }
        }

        // Runs whether or not a search event was pending.
        hiddenProduct?.let {
            analyticsManager.trackHiddenProductViewItem(it, currentState.referrer, currentState.recommendationBlockId)
        }
    }

    fun onSearchClick() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnSearchClick)
        }
    }

    fun updateCartInfo(cartInfo: CartInfoResponse) {
        // Only cart lines matched to the current product id are kept.
        val productItems = cartInfo.items.filter { it.isProductMatched(productId.value) }
        // The first line with a saleId is the sale line and the first without one is the regular
        // line. Packing is checked separately, so one line can fill both the regular and the
        // packing slot.
        val cartSaleItem: CartItemInfo? = productItems.firstOrNull { it.saleId != null }
        val cartItem: CartItemInfo? = productItems.firstOrNull { it.saleId == null }
        val cartPackingItem: CartItemInfo? = productItems.firstOrNull { it.isPacking == true }
        updateCartInfoItems(cartItem, cartSaleItem, cartPackingItem)
        // Quantity updating is switched back on only after the new quantities are in the state.
        startQuantityUpdating()
    }

    /**
     * Sends the wrapped cart change (previous and new quantity, source and detailed source)
     * through trackProductCartChange; nothing is stored.
     */
    fun addToRecentlyViewedWrapper(param: CartOperationEventWrapper) {
        analyticsManager.trackProductCartChange(
            param.product,
            param.previousQuantity,
            param.newQuantity,
            param.from,
            param.fromDetailed
        )
    }

    /**
     * Same fields as above, reported as an add to cart.
     */
    fun trackCartClick(param: CartOperationEventWrapper) {
        analyticsManager.trackAddToCart(
            param.product,
            param.previousQuantity,
            param.newQuantity,
            param.from,
            param.fromDetailed
        )
    }

    /**
     * Puts the search event, referrer and recommendation block id into the current state.
     */
    fun setSearchResultOpenEvent(event: SearchResultOpenEvent?, referrer: ScreenType, recommendationBlockId: String?) {
        _state.update {
            currentState.copy(
                searchResultOpenEvent = event,
                recommendationBlockId = recommendationBlockId,
                referrer = referrer
            )
        }
    }

    /**
     * The product and its alternatives are fetched one after the other in one coroutine. Either
     * failure sets the error state and stops the load; otherwise the state is filled and
     * RefreshCart is emitted.
     */
    fun getProductData(recommendationBlockId: String? = null) {
        setProductId(productId.value)
        viewModelScope.launch {
            setLoading()

            val product = runCatching {
                catalogRepository.getProductData(productId.value, recommendationBlockId)
            }
            // Any failure ends the load here and shows the error state.
            if (product.isFailure) return@launch setInitialError()

            val alternatives = runCatching {
                catalogRepository.getProductAlternativeBlocks(productId.value)
            }
            if (alternatives.isFailure) return@launch setInitialError()

            // Both calls have succeeded at this point.
            setProductData(product.getOrNull(), alternatives.getOrNull())
            setLoading(false)
            // Emitted last, after the product is in the state, so cart data applied after it has a
            // product to write into.
            _effectsFlowShared.emit(ProductCardEvent.RefreshCart)
        }
    }

    /**
     * Any product type other than ProductLight or HiddenProduct throws IllegalStateException
     * through error.
     */
    private fun setProductData(product: ProductType?, alternatives: ProductAlternativesResponse?) {
        when (product) {
            is ProductLight -> {
                // The loaded product replaces the whole screen state
                _state.update {
                    ProductCardState(
                        product = ProductCardResult.Success(product),
                        hiddenProduct = ProductCardResult.Success(null),
                        alternativesBlock = ProductCardResult.Success(alternatives),
                        favoriteId = product.favoriteId,
                        compareStatus = product.compareStatus ?: CompareStatus.NONE,
                        compareCollectionId = product.collectionId,
                        isSwitcherSaleChecked = product.sale?.switcher?.initialValue ?: false
                    )
                }
                // Called after the state is replaced, because checkPriceVisibility reads
                // productLight and alternatives from the new state.
                addToRecentlyViewed(product.id)
                checkPriceVisibility()
            }

            is HiddenProduct -> {
                // A hidden product fills only its own result and the alternatives; product keeps
                // its default, so productLight reads null.
                _state.update {
                    ProductCardState(
                        hiddenProduct = ProductCardResult.Success(product),
                        alternativesBlock = ProductCardResult.Success(alternatives),
                    )
                }
                // Launched in viewModelScope, so it runs after this call returns, while the
                // tracking below runs at once.
                getRRBlocks()
                trackSearchResultOpen()
            }

            else -> error("Unknown product type")
        }
    }

    /**
     * Called with false only after a successful load; a failure goes through setInitialError
     * instead.
     */
    private fun setLoading(isLoading: Boolean = true) {
        _state.update { it.copy(isInitialLoading = isLoading) }
    }

    /** A failed first load: the screen leaves the loading state for its error state (isInitialError). */
    private fun setInitialError() {
        _state.update { it.copy(isInitialLoading = false, isInitialError = true) }
    }

    fun setProductId(productId: String) {
        _productId.value = productId
    }

    /**
     * The id is saved at most once while isViewedProductSaved is set, and is skipped when
     * isNumericWithSpaces is true for it. The database write runs on the Rx background scheduler,
     * and the flag is set right away without waiting for it.
     */
    private fun addToRecentlyViewed(productId: String) {
        if (currentState.isViewedProductSaved ||
            productId.isNumericWithSpaces()
        ) return
        disposables.add(
            io.reactivex.Completable.fromCallable {
                databaseStorage.putViewingProduct(productId)
            }.compose(ru.cynetro.vseinstrumenti.data.RxSchedulers.background())
                .subscribe()
        )
        _state.update {
            currentState.copy(isViewedProductSaved = true)
        }
    }

    private fun getRRBlocks() {
        viewModelScope.launch(block = getRRBlocks)
    }

    /**
     * Builds the view item analytics. hideComfirmButton is true when the product has no
     * configuration groups. The analog and others-buy flags are set only for out-of-stock
     * products: an out-of-stock product with a replacementProduct but no productsBlock sends true
     * and false, and an in-stock product sends null for both.
     */
    private fun checkPriceVisibility() {
        val hideComfirmButton = productLight?.configurationGroups.isNullOrEmpty()
        val hideReportAdmissionButton = productLight?.isOutOfStock
        val hideBlockRequestAnalog =
            if (hideReportAdmissionButton == true) alternatives?.replacementProduct != null else null
        val hideBlockOthersBuy =
            if (hideReportAdmissionButton == true) alternatives?.productsBlock != null else null
        productLight?.let {
            // The price title is sent only for an out-of-stock product and is null otherwise; the
            // last argument tells whether any quality labels exist.
            analyticsManager.trackViewItem(
                listOf(it),
                hideComfirmButton,
                currentState.referrer,
                currentState.recommendationBlockId,
                null,
                hideBlockRequestAnalog,
                hideBlockOthersBuy,
                it.priceTitle.takeIf { _ -> it.isOutOfStock },
                !it.qualityLabels.isNullOrEmpty()
            )
        }
    }

    fun onBackClick() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnBackClick)
        }
        // productLight may be null here, for example for a hidden product.
        analyticsManager.trackProductCardAction(ProductCardAction.CLICK_BACK, productLight)
    }

    /**
     * Only CHECKED and UNCHECKED act. NONE, which setProductData stores when the product has no
     * status, leaves the click ignored.
     */
    fun onCompareClick() {
        when (currentState.compareStatus) {
            CompareStatus.CHECKED -> deleteProductFromComparison()
            CompareStatus.UNCHECKED -> addProductToComparison()
            else -> Unit
        }
    }

    fun onFavoriteClick() {
        // A stored favoriteId means the product is a favorite, so it is removed by that id;
        // otherwise it is added. OnFavoriteClick is emitted without waiting for either request.
        currentState.favoriteId?.let {
            removeFromFavorites(it)
        } ?: run { addToFavorites() }
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnFavoriteClick)
        }
    }

    fun onOutOfStockButtonsClick() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnOutOfStockButtonsClick)
        }
    }

    fun onReportAdmissionButtonClick() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnReportAdmissionButtonClick)
        }
        // Reports a click on the arrive-inform form, but only when a ProductLight is loaded and
        // maps to a product.
        productLight?.mapToProduct()?.let {
            analyticsManager.trackRequestOutOfStock(
                screenType,
                FastOrderFormType.ARRIVE_INFORM,
                it,
                RequestOutOfStockAction.CLICK
            )
        }
    }

    fun onRequestAnalogClick() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnRequestAnalogClick)
        }
        // Same as the report admission click, but with the analog request form.
        productLight?.mapToProduct()?.let {
            analyticsManager.trackRequestOutOfStock(
                screenType,
                FastOrderFormType.ANALOG,
                it,
                RequestOutOfStockAction.CLICK
            )
        }
    }

    fun onPackingToggled(isChecked: Boolean) {
        setPackingSelected(isChecked)
    }

    fun onPurchaseClick() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnPurchaseClick)
        }
    }

    fun onShareClick() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OnShareClick)
        }
        // The share analytics event is sent only when the product has a share URL.
        productLight?.let { if (it.shareUrl != null) analyticsManager.trackElementClick(ElementType.PRODUCT_SHARE) }
    }

    /**
     * The loading alert is shown for the length of the request. On success favoriteId is cleared,
     * so the next click adds again; on failure the alert is hidden and the error is emitted.
     */
    private fun removeFromFavorites(id: String) {
        viewModelScope.launch {
            _state.update { currentState.copy(isShowLoadingAlert = true) }
            runCatching {
                favoritesRepository.removeProductFromFavorites(productId.value, id)
            }.onSuccess {
                _state.update { currentState.copy(favoriteId = null, isShowLoadingAlert = false) }
                productLight?.mapToProduct()?.let {
                    analyticsManager.trackRemoveFromFavorite(it, screenType)
                }
            }.onFailure { ex ->
                _state.update { currentState.copy(isShowLoadingAlert = false) }
                _effectsFlowShared.emit(ProductCardEvent.ShowSnackbarError(ex))
            }
        }
    }

    /**
     * Takes either a throwable or a plain message. The sale warning in onSuccessfulQuantityChange
     * passes only the message.
     */
    fun showSnackbarError(throwable: Throwable? = null, defaultMessage: String? = null) {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.ShowSnackbarError(throwable, defaultMessage))
        }
    }

    /**
     * On success the new item's id becomes favoriteId, which removeFromFavorites needs later.
     */
    private fun addToFavorites() {
        viewModelScope.launch {
            _state.update {
                currentState.copy(isShowLoadingAlert = true)
            }
            runCatching {
                favoritesRepository.addProductToFavorites(productId.value)
            }.onSuccess { item ->
                _state.update { currentState.copy(favoriteId = item.id, isShowLoadingAlert = false) }
                productLight?.mapToProduct()?.let {
                    analyticsManager.trackAddToFavorite(it, screenType)
                }
            }.onFailure { ex ->
                _state.update { currentState.copy(isShowLoadingAlert = false) }
                _effectsFlowShared.emit(ProductCardEvent.ShowSnackbarError(ex))
            }
        }
    }

    fun openCartScreen() {
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.OpenCartScreen)
        }
    }

    fun removeFromCart() {
        // Does nothing when getCartItemId finds no line for the current form. isQuantityUpdating
        // is set back to true only by a successful response.
        getCartItemId()?.let { cartItemId ->
            stopQuantityUpdating()
            viewModelScope.launch {
                runCatching { cartRepository.removeProductFromCart(cartItemId) }
                    .onSuccess { cart -> onSuccessfulRemoveFromCart(cart, cartItemId) }
                    .onFailure { ex -> _effectsFlowShared.emit(ProductCardEvent.ShowSnackbarError(ex)) }
            }
        }
    }

    fun onQuantityChange(newQuantity: Int) {
        // Returns before stopping the updates when there is no cart line, so the flag is left
        // unchanged.
        val cartItemId = getCartItemId() ?: return
        stopQuantityUpdating()
        val baseQty = productLight?.cartItemQuantity ?: 0
        val saleQty = productLight?.sale?.cartItemQuantity ?: 0
        val packingQty = productLight?.packing?.cartItemQuantity ?: 0
        // Chosen in the same order as getCartItemId. Example: switcher on and sale quantity 2 give
        // a previous quantity of 2; a new quantity of 5 is then tracked as an add of 3.
        val previousQuantity = when {
            !productLight?.packing?.cartItemId.isNullOrEmpty() -> packingQty
            currentState.isSwitcherSaleChecked -> saleQty
            else -> baseQty
        }
        viewModelScope.launch {
            runCatching { cartRepository.setProductInCart(cartItemId, newQuantity, true) }
                .onSuccess { cart -> onSuccessfulQuantityChange(cart, newQuantity, previousQuantity, cartItemId) }
                .onFailure { ex -> _effectsFlowShared.emit(ProductCardEvent.ShowSnackbarError(ex)) }
        }
    }

    /**
     * Does the same as updateCartInfoItems, but for Cart model lines, with resolveCartQuantity
     * choosing the counter.
     */
    private fun updateCartItems(
        cartItem: CartItem?,
        cartSaleItem: CartItem?,
        cartPackingItem: CartItem?,
    ) {
        updateCartState(
            cartItem?.id,
            cartItem?.quantity,
            cartSaleItem?.id,
            cartSaleItem?.quantity,
            cartPackingItem?.id,
            cartPackingItem?.quantity
        )
        val displayQuantity = resolveCartQuantity(cartPackingItem, cartSaleItem, cartItem)
        setCartItemQuantity(displayQuantity ?: 0)
    }

    /**
     * Accepts null, but the callers in this class pass 0 when there is no quantity.
     */
    fun setCartItemQuantity(quantity: Int?) {
        _state.update { currentState.copy(counterQuantity = quantity) }
    }

    fun stopQuantityUpdating() {
        _isQuantityUpdating.value = false
    }

    fun startQuantityUpdating() {
        _isQuantityUpdating.value = true
    }

    /**
     * Returns a copy of the state without the snackbar action and does not change the state
     * itself.
     */
    fun clearedState(): ProductCardState = currentState.copy(
        snackbarAction = null
    )

    /**
     * A counter above 0 means the item is already in the cart, so the cart screen opens. Otherwise
     * a packing product opens the pack dialog and any other product is added as a single item
     * (isPacking false).
     */
    fun performPrimaryAction() {
        val displayedQuantity = currentState.counterQuantity
        if (displayedQuantity != null && displayedQuantity > 0) {
            openCartScreen()
        } else if (productLight?.packing != null) {
            showBuyPackDialog()
        } else {
            addToCartProduct(false)
        }
    }

    /**
     * Maps the product's button type to its handler and returns a no-op when there is no product
     * or button. The CART handler reads the state when it is invoked, not when it is resolved.
     */
    fun resolveActionForPrimaryButtonType(): () -> Unit {
        val type = productLight?.buttonToShow()?.buttonType() ?: return {}
        val action: () -> Unit = { performPrimaryAction() }
        return when (type) {
            CommerceType.CART -> action
            CommerceType.PURCHASE -> ::onPurchaseClick
            CommerceType.ANALOG -> ::onRequestAnalogClick
            CommerceType.AVAILABILITY -> ::onReportAdmissionButtonClick
        }
    }

    fun updateDisplayedQuantity() {
        val packingQty = productLight?.packing?.cartItemQuantity ?: 0
        val baseQty = productLight?.cartItemQuantity ?: 0
        val saleQty = productLight?.sale?.cartItemQuantity ?: 0

        // A non-zero packing quantity comes first, then the sale quantity when the switcher is on,
        // then the regular one. Example: packing 0, switcher on, sale 4 and regular 1 show 4.
        val displayedQty = when {
            packingQty != 0 -> packingQty
            currentState.isSwitcherSaleChecked -> saleQty
            currentState.isSwitcherSaleChecked -> baseQty + saleQty
            else -> baseQty
        }
        setCartItemQuantity(displayedQty)
    }

    private fun onSuccessfulQuantityChange(
        newCart: Cart,
        newQuantity: Int,
        previousQuantity: Int,
        cartItemId: String,
    ) {
        // The new cart is stored first, so the tracking helpers at the end read quantities after
        // the change.
        _cart.value = newCart
        _isQuantityUpdating.value = true
        val currentId = productId.value

        // Lines are matched by product id; find takes the first match for each slot, and one line
        // can fill both the regular and the packing slot.
        val filtered = newCart.items.filter { it.productId == currentId }

        val cartSaleItem = filtered.find { it.sale != null }
        val regularItem = filtered.find { it.sale == null }
        val packingItem = filtered.find { it.packing != null }

        val warningText = cartSaleItem?.informers?.firstOrNull()?.message
        // The sale warning is considered only when the quantity did not go down and the switcher
        // is on. For example, 3 to 2 never shows it.
        val needDisplaySnackbar = if (previousQuantity > newQuantity) false else currentState.isSwitcherSaleChecked

        // Requires a non-empty first informer message on the sale line, and a warning not shown
        // before.
        if (!warningText.isNullOrEmpty() && !isSnackbarDisplayed.value && needDisplaySnackbar) {
            showSnackbarError(defaultMessage = warningText)
            isSnackbarDisplayed.value = true
        }

        updateCartItems(regularItem, cartSaleItem, packingItem)

        viewModelScope.launch {
            _effectsFlowShared.emit(
                ProductCardEvent.UpdateCartProducts(
                    regularItem,
                    cartSaleItem,
                    newCart.total.totalQuantity,
                )
            )
        }

        // Example: previous 5 and new 2 give a change of -3, tracked as a removal of 3; previous 2
        // and new 5 track an add of 3. An unchanged quantity is tracked as an add of 0.
        val change = newQuantity - previousQuantity
        if (previousQuantity > newQuantity) {
            trackCartItemRemoval(cartItemId, abs(change))
        } else {
            trackCartItemQuantityChange(cartItemId, change)
        }
    }

    private fun onSuccessfulRemoveFromCart(newCart: Cart, cartItemId: String) {
        // The line is looked up in the cart held before the removal, so its whole quantity is
        // tracked as removed.
        cart.value?.items?.find { it.id == cartItemId }?.let {
            analyticsManager.trackCartItemChange(it, it.quantity, 0, screenType)
        }
        // Stored only after the tracking above, because that lookup needs the cart from before the
        // removal.
        _cart.value = newCart
        _isQuantityUpdating.value = true
        val currentId = productId.value
        val filtered = newCart.items.filter { it.productId == currentId }
        // Split the same way as in onSuccessfulQuantityChange, using firstOrNull.
        val regularItem = filtered.firstOrNull { it.sale == null }
        val cartSaleItem = filtered.firstOrNull { it.sale != null }
        val packingItem = filtered.firstOrNull { it.packing != null }

        updateCartItems(regularItem, cartSaleItem, packingItem)

        viewModelScope.launch {
            _effectsFlowShared.emit(
                ProductCardEvent.UpdateCartProducts(
                    regularItem,
                    cartSaleItem,
                    newCart.total.totalQuantity,
                )
            )
        }
    }

    /**
     * The line is looked up in the cart that onSuccessfulQuantityChange has already replaced; if
     * the line is gone, nothing is tracked.
     */
    private fun trackCartItemRemoval(cartItemId: String, quantity: Int) {
        val cartItem = cart.value?.items?.find { it.id == cartItemId }
        cartItem?.let {
            // The line's quantity is read from the new cart, so the quantity before is it plus the
            // amount removed.
            analyticsManager.trackCartItemChange(it, it.quantity + quantity, it.quantity, screenType)
        }
    }

    fun goToComparisonFragment() {
        // Reached through the snackbar action set in addProductToComparison; that action is
        // cleared before navigating.
        _state.update { clearedState() }
        viewModelScope.launch {
            _effectsFlowShared.emit(ProductCardEvent.GoToComparison)
        }
        analyticsManager.trackComparisonAction(ComparisonAction.TOAST_GO_TO_CLICK, screenType)
    }

    private fun trackCartItemQuantityChange(cartItemId: String, quantity: Int) {
        val cartItem = cart.value?.items?.find { it.id == cartItemId }
        cartItem?.let {
            // Example: a new cart quantity of 5 and an added amount of 3 are reported as a change
            // from 2 to 5.
            analyticsManager.trackCartItemAdd(it, it.quantity - quantity, it.quantity, screenType)
        }
    }

    /**
     * On success the state gets the new status and collection id and a snackbar action that opens
     * comparison; the total, when present, is emitted as an Int.
     */
    private fun addProductToComparison() {
        viewModelScope.launch {
            runCatching {
                comparisonRepository.addProductToComparison(productId.value)
            }.onSuccess { result ->
                _state.update {
                    currentState.copy(
                        compareStatus = result.compareStatus,
                        compareCollectionId = result.compareCollectionId,
                        snackbarAction = this@ProductCardViewModel::goToComparisonFragment
                    )
                }
                result.total?.let {
                    _effectsFlowShared.emit(ProductCardEvent.CompareClick(it.toInt()))
                }
                productLight?.mapToProduct()?.let {
                    analyticsManager.trackAddToCompare(
                        AnalyticsProduct.fromProduct(it),
                        screenType,
                        null,
                        null
                    )
                }
            }.onFailure { throwable ->
                _effectsFlowShared.emit(ProductCardEvent.ShowSnackbarError(throwable))
            }
        }
    }

    private fun deleteProductFromComparison() {
        viewModelScope.launch {
            runCatching {
                // Uses the stored collection id. On success the status becomes UNCHECKED and the
                // collection id is taken from the result.
                comparisonRepository.deleteProductFromComparison(
                    productId.value,
                    currentState.compareCollectionId ?: ""
                )
            }.onSuccess { result ->
                _state.update {
                    currentState.copy(
                        compareStatus = CompareStatus.UNCHECKED,
                        compareCollectionId = result.id
                    )
                }
            }.onFailure { throwable ->
                _effectsFlowShared.emit(ProductCardEvent.ShowSnackbarError(throwable))
            }
        }
    }

    /**
     * Does not call the repository. It emits AddInCartClick for the screen with a sale id only
     * when the product has a sale and the switcher is on, and with AVAILABLE when a switcher
     * exists.
     */
    fun addToCartProduct(isPacking: Boolean?) {
        val sale = productLight?.sale
        val switcher = sale?.switcher
        val availabilityOption = when {
            switcher != null -> AvailabilityOption.AVAILABLE
            else -> AvailabilityOption.NONE
        }
        val saleId = if (productLight?.sale != null && currentState.isSwitcherSaleChecked)
            productLight?.sale?.id else null
        stopQuantityUpdating()
        viewModelScope.launch {
            _effectsFlowShared.emit(
                ProductCardEvent.AddInCartClick(
                    saleId,
                    isPacking,
                    availabilityOption
                )
            )
        }
    }

    fun showBuyPackDialog() {
        // True only when the product has a sale and the switcher is on.
        val isSale = currentState.isSwitcherSaleChecked && productLight?.sale != null
        // Updating stops even when the method returns just below because the product has no
        // packing info.
        stopQuantityUpdating()
        val packingInfo = productLight?.packing ?: return
        // Uses the sale price when isSale is true, else the product price; the piece price,
        // quantity, item price and sale text all come from the packing info.
        val packPrice =
            if (isSale) {
                productLight
                    ?.sale
                    ?.price
            } else {
                productLight
                    ?.price
            }
        val pcPrice = packingInfo.price
        val quantity = packingInfo.quantity
        val itemPrice = packingInfo.itemPrice
        val saleText = packingInfo.saleText
        val dialog =
            BuyPackBottomDialog.create(
                packPrice,
                pcPrice,
                quantity,
                itemPrice,
                saleText,
                true,
                productLight?.getButtonTitle()
            )
        // The dialog's choice is passed on as isPacking, so one dialog covers buying a pack or a
        // single item.
        dialog.onActionEvent = {
            addToCartProduct(it)
        }

        showBottomDialogForPackingProduct(dialog)
    }

    /**
     * Hands the dialog to the screen through an event; the view model does not show it itself.
     */
    fun showBottomDialogForPackingProduct(bottomDialog: BuyPackBottomDialog) {
        viewModelScope.launch {
            _effectsFlowShared.emit(
                ProductCardEvent.ShowBottomDialogForPackingProduct(
                    bottomDialog
                )
            )
        }
    }

    /**
     * Sets isSwitcherSaleChecked from the toggle and picks the counter. Checked with a packing
     * quantity shows that quantity; checked without one shows the sale quantity, for example 2;
     * unchecked shows packing, else regular; missing values become 0.
     */
    private fun setPackingSelected(isChecked: Boolean) {
        val saleItem = productLight?.sale?.cartItemQuantity
        val regularItem = productLight?.cartItemQuantity
        val packingItem = productLight?.packing?.cartItemQuantity

        val displayQuantity = when {
            isChecked && packingItem != null -> packingItem

            isChecked -> saleItem
            else -> packingItem ?: regularItem
        }
        _state.update { currentState.copy(isSwitcherSaleChecked = isChecked) }
        setCartItemQuantity(displayQuantity ?: 0)
    }

    /**
     * Uses the same order as updateCartInfoItems: packing line, then the sale line when the
     * switcher is on, then the regular line.
     */
    private fun resolveCartQuantity(
        packingItem: CartItem?,
        cartSaleItem: CartItem?,
        cartItem: CartItem?
    ): Int? {
        return when {
            packingItem != null -> packingItem.quantity
            currentState.isSwitcherSaleChecked -> cartSaleItem?.quantity
            else -> cartItem?.quantity
        }
    }

    companion object
}
