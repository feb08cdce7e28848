/*
 * Backs the cart screen. Most actions, such as changing a quantity, deleting, selecting, applying
 * a promo code or loading recommendations, take an Rx source from a repository, pair it with a
 * target LiveData in a request object, and pass that object to trackDisposable. Calls that change
 * the cart go through executeCartUpdate, which saves the returned cart number in preferences and
 * feeds the cart into cartLiveData. cartLiveData is the shared state: deleteItem, setSelectAll,
 * checkout, removeSelectedItems and the error fallbacks all read its current success data, so they
 * act on whatever cart was loaded last. One-shot outcomes go out as ViewEvent wrappers on separate
 * LiveData. Order settings use a coroutine, and guest recommendations use a direct subscription.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import app.mvvm.LifecycleSingleTask as CompletableRequest
import app.mvvm.SingleRequestSubscription as ObservableRequest
import app.mvvm.LoadState
import app.mvvm.ioMainObservable
import app.mvvm.LifecycleSingleTask as SingleRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartTotal
import ru.cynetro.vseinstrumenti.data.model.OrderType
import ru.cynetro.vseinstrumenti.data.model.ProductBlocksPlace
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event as ViewEvent
import ru.cynetro.vseinstrumenti.ui.cart.share.CartSharedForm

/**
 * Holds the cart and its side data for the screen. It uses repositories for cart, recommendations,
 * catalog and orders, plus preferences, and a local source that supplies the region and viewed
 * products.
 */
class CartLocalViewModel(
    private val cartRepository: CartRepository,
    private val productBlocksRepository: RecommendationRepository,
    private val catalogRepository: CatalogRepository,
    private val preferenceStorage: PreferenceStorage,
    private val ordersRepository: OrdersRepository,
    private val viewingProductDao: LocalDataSource,
) : BaseViewModel() {
    
    /**
     * Each field keeps only the newest request of its kind, because every call overwrites it.
     * SingleRequest and CompletableRequest are two aliases of the same LifecycleSingleTask class;
     * ObservableRequest is SingleRequestSubscription.
     */
    private var cartsRequest: SingleRequest? = null
    private var cartRequest: CompletableRequest? = null
    private var cartUpdateRequest: CompletableRequest? = null
    private var selectAllRequest: CompletableRequest? = null
    private var sharedFormRequest: ObservableRequest? = null
    private var cartNumberRequest: ObservableRequest? = null
    private var pageRequest: ObservableRequest? = null
    private var blocksRequest: ObservableRequest? = null
    private var orderSettingsRequest: ObservableRequest? = null
    private var ordersRequest: ObservableRequest? = null
    private var itemsRequest: ObservableRequest? = null
    private var searchRequest: SingleRequest? = null
    
    /**
     * Job for the pending order-settings load, which getOrderSettings replaces on every call.
     */
    private var orderSettingsJob: Job? = null
    
    /**
     * The last loaded or updated cart as a LoadState. Many methods below read its success data
     * back instead of asking the server.
     */
    private val cartLiveData = MutableLiveData<LoadState<Cart>>()
    private val promoCodeLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val deliveryLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val cartActionLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val recommendedLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val sharedFormLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val orderSettingsLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private var blocksLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val nextPageLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val cartHasPackingLiveData = MutableLiveData<ViewEvent<Boolean>>()
    private val checkoutLiveData = MutableLiveData<ViewEvent<Unit>>()
    private val checkoutAuthLiveData = MutableLiveData<ViewEvent<Unit>>()
    private val selectAllLiveData = MutableLiveData<ViewEvent<Unit>>()
    private val loadingLiveData = MutableLiveData<ViewEvent<Boolean>>()
    private val selectionLiveData = MutableLiveData<ViewEvent<Pair<List<CartItem>, Boolean>>>()
    private val addedItemLiveData = MutableLiveData<ViewEvent<CartItem?>>()
    private val removedItemLiveData = MutableLiveData<ViewEvent<CartItem?>>()
    private val shareLiveData = MutableLiveData<ViewEvent<Pair<String, Boolean>>>()
    private val pendingLiveData = MutableLiveData<ViewEvent<Unit>>()
    /**
     * Held as a plain String rather than wrapped in ViewEvent, unlike most of its neighbours.
     */
    private val promoCodeInputLiveData = MutableLiveData<String>()
    private val errorLiveData = MutableLiveData<ViewEvent<Throwable?>>()
    private val orderLoadingLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    /**
     * Read-only views of the LiveData just above them. They are assigned in init and returned by
     * getOrderLoading, getOrders and getItems.
     */
    private val orderLoadingState: LiveData<ViewEvent<LoadState<Any>>>
    private val ordersLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val ordersState: LiveData<ViewEvent<LoadState<Any>>>
    private val itemsLiveData = MutableLiveData<ViewEvent<LoadState<Any>>>()
    private val itemsState: LiveData<ViewEvent<LoadState<Any>>>
    
    /**
     * Both hold plain booleans that start at false. setFlag and setBooleanState write them with
     * setValue, so those setters must be called on the main thread.
     */
    private val flagLiveData = MutableLiveData(false)
    private val booleanStateLiveData = MutableLiveData(false)

    // Events the cart screen (NewCartFragment) observes by these names. removeItemRequestEvent is posted by
    // removeItemFromCart and region is the stored region; the others have no producer in this view model.
    val removeItemRequestEvent = MutableLiveData<ViewEvent<CartItem>>()
    val quickCheckoutEvent = MutableLiveData<ViewEvent<String?>>()
    val favoritesUpdatedEvent = MutableLiveData<ViewEvent<Unit>>()
    val restoreItemResponse = MutableLiveData<ViewEvent<LoadState<Any>>>()
    val changeQuantityResponse = MutableLiveData<ViewEvent<LoadState<Any>>>()
    val closeOfferResponse = MutableLiveData<ViewEvent<LoadState<Any>>>()
    val visibleBlockEvent = MutableLiveData<ViewEvent<ProductsBlock>>()
    val itemRestoredEvent = MutableLiveData<ViewEvent<Unit>>()
    val region: LiveData<Region?> = viewingProductDao.getRegion()
    private val booleanStateView: LiveData<Boolean>

    init {
        orderLoadingState = orderLoadingLiveData
        ordersState = ordersLiveData
        itemsState = itemsLiveData
        booleanStateView = booleanStateLiveData
    }
    
    fun getOrderSettings() {
        // Cancelling the earlier job while it is still in its 750 ms pause drops that call, so
        // quick repeated calls lead to a single request.
        orderSettingsJob?.cancel()
        orderSettingsJob = viewModelScope.launch {
            orderLoadingLiveData.postValue(ViewEvent(LoadState.loading()))
            // Short pause before the order settings request
            delay(750)
            val single = ordersRepository.getOrderSettings()
            // The result goes to orderLoadingLiveData, the same LiveData that received the loading
            // state just before the pause.
            orderSettingsRequest = ObservableRequest(
                Pair(single, orderLoadingLiveData),
            )
            orderSettingsRequest.trackDisposable()
        }
    }
    
    /**
     * These getters return the MutableLiveData objects themselves, so callers can also write to
     * them. Only the last four return read-only LiveData.
     */
    fun getCart(): MutableLiveData<LoadState<Cart>> = cartLiveData
    fun getPromoCode(): MutableLiveData<ViewEvent<LoadState<Any>>> = promoCodeLiveData
    fun getDelivery(): MutableLiveData<ViewEvent<LoadState<Any>>> = deliveryLiveData
    fun getCartAction(): MutableLiveData<ViewEvent<LoadState<Any>>> = cartActionLiveData
    fun getRecommended(): MutableLiveData<ViewEvent<LoadState<Any>>> = recommendedLiveData
    fun getSharedForm(): MutableLiveData<ViewEvent<LoadState<Any>>> = sharedFormLiveData
    fun getOrderSettingsLiveData(): MutableLiveData<ViewEvent<LoadState<Any>>> = orderSettingsLiveData
    fun getBlocks(): MutableLiveData<ViewEvent<LoadState<Any>>> = blocksLiveData
    fun getNextPage(): MutableLiveData<ViewEvent<LoadState<Any>>> = nextPageLiveData
    fun getCartHasPacking(): MutableLiveData<ViewEvent<Boolean>> = cartHasPackingLiveData
    fun getCheckout(): MutableLiveData<ViewEvent<Unit>> = checkoutLiveData
    fun getCheckoutAuth(): MutableLiveData<ViewEvent<Unit>> = checkoutAuthLiveData
    fun getSelectAll(): MutableLiveData<ViewEvent<Unit>> = selectAllLiveData
    fun getLoading(): MutableLiveData<ViewEvent<Boolean>> = loadingLiveData
    fun getSelection(): MutableLiveData<ViewEvent<Pair<List<CartItem>, Boolean>>> = selectionLiveData
    fun getAddedItem(): MutableLiveData<ViewEvent<CartItem?>> = addedItemLiveData
    fun getRemovedItem(): MutableLiveData<ViewEvent<CartItem?>> = removedItemLiveData
    fun getShare(): MutableLiveData<ViewEvent<Pair<String, Boolean>>> = shareLiveData
    fun getPending(): MutableLiveData<ViewEvent<Unit>> = pendingLiveData
    fun getPromoCodeInput(): MutableLiveData<String> = promoCodeInputLiveData
    fun getError(): MutableLiveData<ViewEvent<Throwable?>> = errorLiveData
    fun getOrderLoading(): LiveData<ViewEvent<LoadState<Any>>> = orderLoadingState
    fun getOrders(): LiveData<ViewEvent<LoadState<Any>>> = ordersState
    fun getItems(): LiveData<ViewEvent<LoadState<Any>>> = itemsState
    fun getBooleanState(): LiveData<Boolean> = booleanStateView
    
    /**
     * True only when the flag holds true; a null value counts as false.
     */
    fun isFlagSet(): Boolean = flagLiveData.value == true
    
    fun setBooleanState(value: Boolean) {
        booleanStateLiveData.value = value
    }
    
    fun setFlag(value: Boolean) {
        flagLiveData.value = value
    }
    
    /**
     * Loads the cart. When a cart number is given, it also loads that shared cart as a separate,
     * independent request.
     */
    fun loadCart(cartNumber: String? = null) {
        // observeOn moves the success to the main thread. doAfterSuccess then saves the cart
        // number after the value has gone downstream; a null number saves nothing.
        val single = cartRepository.loadCartResponse()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { response ->
                response.cart.cartNumber?.let { preferenceStorage.saveCartNumber(it) }
            }
        if (cartNumber != null) {
            // The shared cart's result goes to orderSettingsLiveData, not to cartLiveData.
            val numberSingle = cartRepository.loadSharedCart(cartNumber)
            cartNumberRequest = ObservableRequest(
                Pair(numberSingle, orderSettingsLiveData),
            )
            cartNumberRequest.trackDisposable()
        }
        // Only the cart part of the response reaches cartLiveData.
        cartsRequest = SingleRequest(Pair(single.map { response -> response.cart }, cartLiveData))
        cartsRequest.trackDisposable()
    }
    
    /** An offer closed in the cart: the store's API has no call for it, so the cart is loaded again as the server holds it. */
    fun closeOffer(offerId: String?, closedFrom: String?, link: String?) = refreshCart()

    fun refreshCart() {
        loadCart()
    }
    
    /**
     * Reloads through loadCart instead of loadCartResponse and saves no cart number.
     */
    fun syncCart() {
        CompletableRequest(Pair(cartRepository.loadCart(), cartLiveData)).trackDisposable()
    }
    
    fun removeItemFromCart(item: CartItem, quantity: Int) {
        var failed = false
        // Only a real change is sent; the quantity the item already has makes no request. A quantity
        // of zero or below asks the screen to confirm the removal instead.
        if (item.quantity != quantity && quantity <= 0) removeItemRequestEvent.postValue(ViewEvent(item))
        // Example: for an item at quantity 2, a quantity of 3 sends setInCart(id, 3), a quantity
        // of 2 sends nothing, and a quantity of 0 only posts removeItemRequestEvent.
        if (item.quantity != quantity && quantity > 0) {
            val single = cartRepository.setInCart(item.id, quantity)
            executeCartUpdate(
                single.doOnSubscribe { loadingLiveData.postValue(ViewEvent(true)) }
                    .onErrorReturn { e ->
                        failed = true
                        // On failure the error is posted and the last loaded cart is returned in
                        // its place, so the request ends as a success that carries the old cart.
                        errorLiveData.postValue(ViewEvent(e))
                        cartLiveData.value?.getSuccessData()
                    }
                    .doFinally {
                        // failed is set inside onErrorReturn, which runs before doFinally. The
                        // loading flag is therefore cleared only when the update went through.
                        if (!failed) loadingLiveData.postValue(ViewEvent(false))
                    }
            )
        }
    }
    
    fun deleteItem(itemId: String, showLoading: Boolean = false) {
        // The item is looked up only so it can travel with the event. It is null if the cart has
        // not loaded or holds no such id.
        val cart = cartLiveData.value?.getSuccessData()
        // Look in the available items first, then in the unavailable ones
        val item = cart?.items?.firstOrNull { it.id == itemId }
            ?: cart?.notAvailableItems?.firstOrNull { it.id == itemId }
        var failed = false
        // When exactly one available item remains, success is posted on addedItemLiveData;
        // otherwise it is posted on removedItemLiveData. Unavailable items do not count toward
        // that size.
        val single = if (cart != null && cart.items.size == 1) {
            cartRepository.removeFromCart(itemId)
                .onErrorReturn { e ->
                    failed = true
                    errorLiveData.postValue(ViewEvent(e))
                    // Failure falls back to the cart as it was before the call.
                    cart
                }
                .doOnSuccess { addedItemLiveData.postValue(ViewEvent(item)) }
        } else {
            cartRepository.removeFromCart(itemId)
                .onErrorReturn { e ->
                    failed = true
                    errorLiveData.postValue(ViewEvent(e))
                    cart
                }
                .doOnSuccess { removedItemLiveData.postValue(ViewEvent(item)) }
        }
        executeCartUpdate(
            single.doOnSubscribe {
                // Loading events are sent only when showLoading is true, and the closing false
                // event is skipped after a failure.
                if (showLoading) loadingLiveData.postValue(ViewEvent(true))
            }.doFinally {
                if (showLoading && !failed) loadingLiveData.postValue(ViewEvent(false))
            }
        )
    }
    
    /**
     * Goes through returnToCart, with packingId passed through orEmpty(). Unlike
     * removeItemFromCart, it sends no loading events.
     */
    fun addToCart(
        productId: String,
        quantity: Int = 1,
        packingId: String? = null,
        source: String? = null,
        selected: Boolean? = null,
    ) {
        executeCartUpdate(
            cartRepository.returnToCart(productId, quantity, packingId.orEmpty(), source, selected)
                .onErrorReturn { e ->
                    errorLiveData.postValue(ViewEvent(e))
                    // On failure the error is posted and the last loaded cart is kept as the
                    // result.
                    cartLiveData.value?.getSuccessData()
                }
        )
    }
    
    /**
     * Shared end point for cart changes: removeItemFromCart, deleteItem, addToCart,
     * removeUnavailableItems and removeSelectedItems all pass their Single<Cart> here. On success
     * a non-null cart number is saved before the cart continues through the request to
     * cartLiveData.
     */
    private fun executeCartUpdate(single: Single<Cart>) {
        val updated = single.doOnSuccess { cart ->
            cart.cartNumber?.let { preferenceStorage.saveCartNumber(it) }
        }
        cartUpdateRequest = CompletableRequest(Pair(updated, cartLiveData))
        cartUpdateRequest.trackDisposable()
    }
    
    /**
     * Fetches the recommendation blocks for the cart place into blocksLiveData.
     */
    fun getProductBlocks() {
        val single = productBlocksRepository.getRrBlocks(ProductBlocksPlace.CART)
        blocksRequest = ObservableRequest(
            Pair(single, blocksLiveData),
        )
        blocksRequest.trackDisposable()
    }
    
    fun loadProductBlock(id: String) {
        // The result goes to a new MutableLiveData that nothing else holds, so only the call
        // itself matters. The cast makes the source fit Single<Any>.
        searchRequest = SingleRequest(Pair(productBlocksRepository.trackViewRecommendation(id) as Single<Any>, MutableLiveData<Unit>()))
        searchRequest.trackDisposable()
    }
    
    fun loadNextPage(page: Int = 0) {
        // Pages hold 20 items: page 2 asks for limit 20 at offset 40, and the default page 0
        // starts at offset 0.
        val single = productBlocksRepository.getInfinityCompilation(20, page * 20)
        pageRequest = ObservableRequest(Pair(single, nextPageLiveData))
        pageRequest.trackDisposable()
    }
    
    fun loadItems(offset: Int, limit: Int) {
        val single = cartRepository.loadCartProducts()
        itemsRequest = ObservableRequest(Pair(single, itemsLiveData))
        itemsRequest.trackDisposable()
    }
    
    fun loadOrders() {
        // Asks for the first page of all orders, 20 per page.
        ordersRequest = ObservableRequest(Pair(ordersRepository.getOrders(OrderType.ALL, page = 0, pageSize = 20), ordersLiveData))
        ordersRequest.trackDisposable()
    }
    
    /**
     * Only posts the name and flag on shareLiveData; no request is made.
     */
    fun shareCart(name: String, enabled: Boolean = false) {
        postShare(name, enabled)
    }
    
    private fun postShare(name: String, enabled: Boolean) {
        shareLiveData.postValue(ViewEvent(Pair(name, enabled)))
    }
    
    /**
     * The limit is the block's total when it is positive, otherwise 5: a total of 12 gives 12, and
     * a total of null or 0 gives 5. Signed-in users get products for the block's own ids. Others
     * get products for locally stored viewed items, at most limit of them.
     */
    fun updateSelection(block: ProductsBlock) {
        val total = block.total
        var limit = 5
        if (total != null && total > 0) limit = total
        if (preferenceStorage.isAuthorized()) {
            val ids = block.ids
            if (ids != null && ids.isNotEmpty()) {
                loadProducts(ids, limit)
            }
        } else {
            // Subscribed directly and added to disposables rather than going through a request
            // object. loadProducts starts only after a non-empty id list arrives.
            val single = viewingProductDao.getViewingProductsPager(limit)
                .map { list -> list.map { it.productId } }
                .compose(ioMainObservable())
            val disposable = single.doAfterSuccess { ids ->
                if (ids.isNotEmpty()) loadProducts(ids, limit)
            }
                .subscribe()
            disposables.add(disposable)
        }
    }
    
    /**
     * Trims the compact infos to limit: 8 products with a limit of 5 keep the first 5, and a null
     * list becomes empty.
     */
    private fun loadProducts(list: List<String>, limit: Int) {
        val single = catalogRepository.getProductsCompactInfo(list).map { products ->
            if (products.orEmpty().size > limit) products.orEmpty().subList(0, limit) else products.orEmpty()
        }
        ObservableRequest(
            Pair(single, recommendedLiveData),
        ).trackDisposable()
    }
    
    /**
     * Toggles selection of every available item: if all are selected it deselects them all,
     * otherwise it selects them all. Example: with 3 items and 3 selected it sends
     * selectCartItems(false); with 2 selected it sends true. With no loaded cart, a null size
     * never equals 0, so it selects all. The selection event carries the items that were selected
     * before the call.
     */
    fun setSelectAll() {
        val cart = (cartLiveData.value as? LoadState.SuccessState<*>)?.data as Cart?
        val list = cart?.items?.filter { it.isSelected == true } ?: emptyList()
        val allSelected = (cart?.items?.size == list.size)
        val single = cartRepository.selectCartItems(!allSelected)
            .doOnSuccess { selectionLiveData.postValue(ViewEvent(Pair(list, allSelected))) }
        selectAllRequest = CompletableRequest(
            Pair(single, cartLiveData)
        )
        selectAllRequest.trackDisposable()
    }
    
    /**
     * True reloads through loadCart and false through loadSharedForm; both end in cartLiveData.
     */
    fun onCartOrderSettings(value: Boolean) {
        if (value) loadCart() else loadSharedForm()
    }
    
    /**
     * Loads the cart through cartRepository.loadCart and saves its number after success, the same
     * way loadCart does for the full response.
     */
    private fun loadSharedForm() {
        val single = cartRepository.loadCart()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { cart ->
                cart.cartNumber?.let { preferenceStorage.saveCartNumber(it) }
            }
        cartRequest = CompletableRequest(
            Pair(single, cartLiveData)
        )
        cartRequest.trackDisposable()
    }
    
    fun createSharedForm(items: List<CartItem>, total: CartTotal) {
        // Bundles the shared URL code with the items and total passed in by the caller into a
        // CartSharedForm.
        val single = cartRepository.loadCartSharedUrl().map { code -> CartSharedForm(code, items, total) }
        sharedFormRequest = ObservableRequest(Pair(single, sharedFormLiveData))
        sharedFormRequest.trackDisposable()
    }
    
    /**
     * Acts only when the cart state is a success. A guest whose cart total carries an authPrice
     * gets the selectAll event instead of checkout; anyone else triggers emitCheckout.
     */
    fun checkout() {
        if (cartLiveData.value is LoadState.SuccessState<*>) {
            val cart = cartLiveData.value?.getSuccessData()
            val total = cart?.total
            val authPrice = total?.authPrice
            if (!preferenceStorage.isAuthorized() && authPrice != null) {
                selectAllLiveData.postValue(ViewEvent(Unit))
                return
            }
            emitCheckout()
        }
    }
    
    /**
     * Unlike checkout, it does not require a successful cart state; with no cart, authPrice is
     * null and the call goes straight to the packing check. A guest with an authPrice gets
     * checkoutAuthLiveData instead.
     */
    fun continueCheckout() {
        val cart = cartLiveData.value?.getSuccessData()
        val total = cart?.total
        val authPrice = total?.authPrice
        if (!preferenceStorage.isAuthorized() && authPrice != null) {
            checkoutAuthLiveData.postValue(ViewEvent(Unit))
            return
        }
        checkCartHasPacking()
    }
    
    /**
     * True if any available item has packing with a cartItemId; no cart or no items gives false.
     * It uses setValue, so it must run on the main thread.
     */
    fun checkCartHasPacking() {
        val cart = (cartLiveData.value as? LoadState.SuccessState<*>)?.data as Cart?
        val packedItem = cart?.items?.firstOrNull { it.packing?.cartItemId != null }
        cartHasPackingLiveData.value = ViewEvent(packedItem != null)
    }
    
    fun emitCheckout() {
        checkoutLiveData.postValue(ViewEvent(Unit))
    }
    
    /**
     * Validation runs before any request. A blank code, spaces included, puts error code 10004 on
     * promoCodeLiveData through setValue, and nothing is sent.
     */
    fun addPromo(code: String) {
        val errorCodes = mutableListOf<Int>()
        if (code.isBlank()) {
            errorCodes.add(10004)
        }
        if (errorCodes.isNotEmpty()) {
            val exception = BadDataException(Errors.createCustomErrors(errorCodes))
            promoCodeLiveData.value = ViewEvent(LoadState.error(exception))
        } else {
            val single = cartRepository.applyCoupon(code)
            ObservableRequest(
                Pair(single, promoCodeLiveData),
            ).trackDisposable()
        }
    }
    
    fun removePromoCode() {
        // The coupon removal result shares promoCodeLiveData with addPromo.
        ObservableRequest(Pair(cartRepository.deleteCoupon(), promoCodeLiveData)).trackDisposable()
    }

    fun removeUnavailableItems() {
        // The server drops unavailable items and returns the cart, which then goes through
        // executeCartUpdate.
        executeCartUpdate(cartRepository.clearUnavailableCartItems())
    }

    /**
     * The selected items are removed one by one; the cart of the last removal is posted, and the
     * removed items go out on the selection event together with the sign-in state.
     */
    fun removeSelectedItems() {
        // The selection is read from the available items of the last loaded cart only.
        val selected = cartLiveData.value?.getSuccessData()?.items.orEmpty().filter { it.isSelected == true }
        // Returning on an empty list also keeps lastOrError from failing for lack of an element.
        if (selected.isEmpty()) return
        // concatMapSingle sends the removals one at a time in list order. If one fails, the chain
        // ends with that error and the later removals are not sent.
        val single = Observable.fromIterable(selected)
            .concatMapSingle { cartRepository.removeFromCart(it.id) }
            .lastOrError()
            .doOnSuccess { selectionLiveData.postValue(ViewEvent(Pair(selected, preferenceStorage.isAuthorized()))) }
        executeCartUpdate(single)
    }

    fun loadDelivery() {
        // Loads pickup points into deliveryLiveData.
        ObservableRequest(Pair(cartRepository.loadPickupPoints(), deliveryLiveData)).trackDisposable()
    }
    
    fun setPromo(value: String) {
        // Uses postValue, so it may be called from any thread. When calls come quickly, only the
        // last value is delivered.
        promoCodeInputLiveData.postValue(value)
    }
    
    /**
     * action runs only after success, while onFinally runs after success, error or disposal. The
     * result goes to cartActionLiveData, not cartLiveData.
     */
    fun selectItem(itemId: String, selected: Boolean, action: () -> Unit, onFinally: () -> Unit) {
        val single = cartRepository.selectCartItem(itemId, selected)
            .doAfterSuccess { action() }
            .doFinally { onFinally() }
        ObservableRequest(Pair(single, cartActionLiveData)).trackDisposable()
    }
    
    /**
     * Uses the same callbacks as selectItem, but sets the selection of all items at once.
     */
    fun updateCartAction(selected: Boolean, action: () -> Unit, onFinally: () -> Unit) {
        val single = cartRepository.selectCartItems(selected)
            .doAfterSuccess { action() }
            .doFinally { onFinally() }
        ObservableRequest(
            Pair(single, cartActionLiveData),
        ).trackDisposable()
    }
}
