package ru.cynetro.vseinstrumenti.ui.cart

import binding.LiveDataBinder
import common.CompletableRequest
import common.ObservableRequest
import ru.cynetro.vseinstrumenti.data.Resource
import common.RxTransformers
import common.SingleRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.db.ViewingProductDao
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartTotal
import ru.cynetro.vseinstrumenti.data.model.ProductBlocksPlace
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.OrdersRepository
import ru.cynetro.vseinstrumenti.data.repo.ProductBlocksRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.ViewEvent
import ru.cynetro.vseinstrumenti.ui.cart.share.CartSharedForm

class CartLocalViewModel(
    private val cartRepository: CartRepository,
    private val productBlocksRepository: ProductBlocksRepository,
    private val catalogRepository: CatalogRepository,
    private val preferenceStorage: PreferenceStorage,
    private val ordersRepository: OrdersRepository,
    private val viewingProductDao: ViewingProductDao,
) : BaseViewModel() {
    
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
    
    private var orderSettingsJob: Job? = null
    
    private val cartLiveData = MutableLiveData<Resource<Cart?>>()
    private val promoCodeLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val deliveryLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val cartActionLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val recommendedLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val sharedFormLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val orderSettingsLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private var blocksLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val nextPageLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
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
    private val promoCodeInputLiveData = MutableLiveData<String>()
    private val errorLiveData = MutableLiveData<ViewEvent<Throwable?>>()
    private val orderLoadingLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val orderLoadingState: LiveData<ViewEvent<Resource<Any?>>>
    private val ordersLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val ordersState: LiveData<ViewEvent<Resource<Any?>>>
    private val itemsLiveData = MutableLiveData<ViewEvent<Resource<Any?>>>()
    private val itemsState: LiveData<ViewEvent<Resource<Any?>>>
    
    private val flagLiveData = MutableLiveData(false)
    private val booleanStateLiveData = MutableLiveData(false)
    private val booleanStateView: LiveData<Boolean>

    init {
        // The read-only views share the mutable instances, so values posted to the mutable ones
        // reach their observers.
        orderLoadingState = orderLoadingLiveData
        ordersState = ordersLiveData
        itemsState = itemsLiveData
        booleanStateView = booleanStateLiveData
    }
    
    fun getOrderSettings() {
        // Cancelling the previous job means that after repeated calls, only the latest one reaches
        // the request once the pause ends.
        orderSettingsJob?.cancel()
        orderSettingsJob = viewModelScope.launch {
            // Loading is posted before the pause, so observers see the loading state for the whole
            // 750 ms wait.
            orderLoadingLiveData.postValue(ViewEvent(Resource.loading()))
            // Short pause before the order settings request
            delay(750)
            val single = cartRepository.getOrderSettings()
            orderSettingsRequest = ObservableRequest(
                LiveDataBinder.bind(single, orderLoadingLiveData),
            )
            track(orderSettingsRequest)
        }
    }
    
    fun getCart(): MutableLiveData<Resource<Cart?>> = cartLiveData
    fun getPromoCode(): MutableLiveData<ViewEvent<Resource<Any?>>> = promoCodeLiveData
    fun getDelivery(): MutableLiveData<ViewEvent<Resource<Any?>>> = deliveryLiveData
    fun getCartAction(): MutableLiveData<ViewEvent<Resource<Any?>>> = cartActionLiveData
    fun getRecommended(): MutableLiveData<ViewEvent<Resource<Any?>>> = recommendedLiveData
    fun getSharedForm(): MutableLiveData<ViewEvent<Resource<Any?>>> = sharedFormLiveData
    fun getOrderSettingsLiveData(): MutableLiveData<ViewEvent<Resource<Any?>>> = orderSettingsLiveData
    fun getBlocks(): MutableLiveData<ViewEvent<Resource<Any?>>> = blocksLiveData
    fun getNextPage(): MutableLiveData<ViewEvent<Resource<Any?>>> = nextPageLiveData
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
    fun getOrderLoading(): LiveData<ViewEvent<Resource<Any?>>> = orderLoadingState
    fun getOrders(): LiveData<ViewEvent<Resource<Any?>>> = ordersState
    fun getItems(): LiveData<ViewEvent<Resource<Any?>>> = itemsState
    fun getBooleanState(): LiveData<Boolean> = booleanStateView
    
    fun isFlagSet(): Boolean = flagLiveData.value == true
    
    fun setBooleanState(value: Boolean) {
        // setValue requires the main thread; use post from background threads.
        booleanStateLiveData.value = value
    }
    
    fun setFlag(value: Boolean) {
        flagLiveData.value = value
    }
    
    fun loadCart(cartNumber: String? = null) {
        val single = cartRepository.getCartResponse()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { response ->
                response.cart.cartNumber?.let { preferenceStorage.saveCartNumber(it) }
            }
        // The cart looked up by number goes to the order-settings LiveData and runs alongside the
        // regular cart load, not after it.
        if (cartNumber != null) {
            val numberSingle = cartRepository.getCartByNumber(cartNumber)
            cartNumberRequest = ObservableRequest(
                LiveDataBinder.bind(numberSingle, orderSettingsLiveData),
            )
            track(cartNumberRequest)
        }
        cartsRequest = SingleRequest(LiveDataBinder.bind(single.map { response -> response.cart }, cartLiveData))
        execute(cartsRequest)
    }
    
    fun refreshCart() {
        loadCart()
    }
    
    fun syncCart() {
        execute(CompletableRequest(LiveDataBinder.bind(cartRepository.syncCart(), cartLiveData)))
    }
    
    fun removeItemFromCart(item: CartItem, quantity: Int) {
        var failed = false
        // Only a real change is sent: a quantity of zero or below, or the quantity the item
        // already has, posts nothing and makes no request.
        if (item.quantity != quantity && quantity > 0) {
            val single = cartRepository.changeQuantity(item.id, quantity)
            executeCartUpdate(
                single.doOnSubscribe { loadingLiveData.postValue(ViewEvent(true)) }
                    .onErrorReturn { e ->
                        failed = true
                        errorLiveData.postValue(ViewEvent(e))
                        cartLiveData.value?.data
                    }
                    .doFinally {
                        // Loading false is posted only when the change succeeded; after an error,
                        // only the error event follows the loading true.
                        if (!failed) loadingLiveData.postValue(ViewEvent(false))
                    }
            )
        }
    }
    
    fun deleteItem(itemId: String, showLoading: Boolean = false) {
        val cart = cartLiveData.value?.data
        // Look in the available items first, then in the unavailable ones
        val item = cart?.items?.firstOrNull { it.id == itemId }
            ?: cart?.notAvailableItems?.firstOrNull { it.id == itemId }
        var failed = false
        // For a cart that holds one item, success is reported on the added-item event; otherwise
        // it goes to the removed-item event.
        val single = if (cart != null && cart.isContainsOneItem) {
            cartRepository.removeItem(itemId)
                .onErrorReturn { e ->
                    failed = true
                    errorLiveData.postValue(ViewEvent(e))
                    cart
                }
                .doOnSuccess { addedItemLiveData.postValue(ViewEvent(item)) }
        } else {
            cartRepository.removeItem(itemId)
                .onErrorReturn { e ->
                    failed = true
                    errorLiveData.postValue(ViewEvent(e))
                    cart
                }
                .doOnSuccess { removedItemLiveData.postValue(ViewEvent(item)) }
        }
        executeCartUpdate(
            single.doOnSubscribe {
                // The loading indicator is driven only when showLoading is set, and loading false
                // only after success.
                if (showLoading) loadingLiveData.postValue(ViewEvent(true))
            }.doFinally {
                if (showLoading && !failed) loadingLiveData.postValue(ViewEvent(false))
            }
        )
    }
    
    fun addToCart(
        productId: String,
        quantity: Int = 1,
        packingId: String? = null,
        source: String? = null,
        selected: Boolean? = null,
    ) {
        executeCartUpdate(
            cartRepository.addItem(productId, quantity, packingId, source, selected)
                .onErrorReturn { e ->
                    errorLiveData.postValue(ViewEvent(e))
                    // A failed add re-emits the cart already held, so the screen keeps its current
                    // contents.
                    cartLiveData.value?.data
                }
        )
    }
    
    private fun executeCartUpdate(single: Single<Cart>) {
        // Every successful update saves the returned cart number before the cart reaches the
        // LiveData.
        val updated = single.doOnSuccess { cart ->
            cart.cartNumber?.let { preferenceStorage.saveCartNumber(it) }
        }
        // Each update replaces this field, so it always refers to the latest request.
        cartUpdateRequest = CompletableRequest(LiveDataBinder.bind(updated, cartLiveData))
        execute(cartUpdateRequest)
    }
    
    fun getProductBlocks() {
        val single = productBlocksRepository.getProductBlocks(ProductBlocksPlace.CART)
        blocksRequest = ObservableRequest(
            LiveDataBinder.bind(single, blocksLiveData),
        )
        track(blocksRequest)
    }
    
    fun loadProductBlock(id: String) {
        searchRequest = SingleRequest(LiveDataBinder.bind(productBlocksRepository.getProductBlock(id), MutableLiveData()))
        execute(searchRequest)
    }
    
    fun loadNextPage(page: Int = 0) {
        // Fixed page size of 20; page 2 requests offset 40.
        val single = productBlocksRepository.getProducts(20, page * 20)
        pageRequest = ObservableRequest(LiveDataBinder.bind(single, nextPageLiveData))
        track(pageRequest)
    }
    
    fun loadItems(offset: Int, limit: Int) {
        val single = cartRepository.getItems(offset, limit)
        itemsRequest = ObservableRequest(LiveDataBinder.bind(single, itemsLiveData))
        track(itemsRequest)
    }
    
    fun loadOrders() {
        ordersRequest = ObservableRequest(LiveDataBinder.bind(ordersRepository.getOrders(), ordersLiveData))
        track(ordersRequest)
    }
    
    fun shareCart(name: String, enabled: Boolean = false) {
        postShare(name, enabled)
    }
    
    private fun postShare(name: String, enabled: Boolean) {
        postEvent(shareLiveData, Pair(name, enabled))
    }
    
    fun updateSelection(block: ProductsBlock) {
        val total = block.total
        // Default of 5 items; a positive total from the block replaces it.
        var limit = 5
        if (total != null && total > 0) limit = total
        // Signed-in users get the block's own ids; guests get the ids of products they viewed most
        // recently, read from the local database.
        if (preferenceStorage.isAuthorized()) {
            val ids = block.ids
            // An empty or missing id list makes no catalogue request.
            if (ids != null && ids.isNotEmpty()) {
                loadProducts(ids, limit)
            }
        } else {
            val single = viewingProductDao.getLastViewed(limit)
                .map { list -> list.map { it.productId } }
                .compose(RxTransformers.applySchedulers())
            val disposable = single.doAfterSuccess { ids ->
                if (ids.isNotEmpty()) loadProducts(ids, limit)
            }
                .subscribe()
            // Added to the composite so the lookup is disposed together with the view model.
            compositeDisposable.add(disposable)
        }
    }
    
    private fun loadProducts(list: List<String>, limit: Int) {
        // The result is trimmed to the limit: 8 products with a limit of 5 keep the first 5.
        val single = catalogRepository.getProductsByIds(list).map { products ->
            if (products.size > limit) products.subList(0, limit) else products
        }
        track(ObservableRequest(
            LiveDataBinder.bind(single, recommendedLiveData),
        ))
    }
    
    fun setSelectAll() {
        // Only a Success state yields a cart; loading and error states give null.
        val cart = (cartLiveData.value as? Resource.Success<*>)?.value as Cart?
        val list = cart?.items?.filter { it.isSelected == true } ?: emptyList()
        // With no cart this compares null with 0 and gives false; an empty item list gives true.
        val allSelected = (cart?.items?.size == list.size)
        val single = cartRepository.refreshSelection()
            .doOnSuccess { selectionLiveData.postValue(ViewEvent(Pair(list, allSelected))) }
        selectAllRequest = CompletableRequest(
            LiveDataBinder.bind(single, cartLiveData)
        )
        execute(selectAllRequest)
    }
    
    fun onCartOrderSettings(value: Boolean) {
        // True reloads the full cart response; false loads the cart alone through the shared-form
        // path.
        if (value) loadCart() else loadSharedForm()
    }
    
    private fun loadSharedForm() {
        val single = cartRepository.getCart()
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterSuccess { cart ->
                cart.cartNumber?.let { preferenceStorage.saveCartNumber(it) }
            }
        cartRequest = CompletableRequest(
            LiveDataBinder.bind(single, cartLiveData)
        )
        execute(cartRequest)
    }
    
    fun createSharedForm(items: List<CartItem>, total: CartTotal) {
        val single = cartRepository.getShareCode().map { code -> CartSharedForm(code, items, total) }
        sharedFormRequest = ObservableRequest(LiveDataBinder.bind(single, sharedFormLiveData))
        track(sharedFormRequest)
    }
    
    fun checkout() {
        // Does nothing unless the cart is in the Success state.
        if (cartLiveData.value is Resource.Success<*>) {
            val cart = cartLiveData.value?.data
            val total = cart?.total
            val authPrice = total?.authPrice
            // A guest whose cart carries an auth price is diverted to the select-all event, and
            // checkout is not emitted.
            if (!preferenceStorage.isAuthorized() && authPrice != null) {
                emit(selectAllLiveData)
                return
            }
            emitCheckout()
        }
    }
    
    fun continueCheckout() {
        val cart = cartLiveData.value?.data
        val total = cart?.total
        val authPrice = total?.authPrice
        // Unlike checkout, this check runs whatever the cart's state is; the guest case emits the
        // checkout-auth event and skips the packing check.
        if (!preferenceStorage.isAuthorized() && authPrice != null) {
            emit(checkoutAuthLiveData)
            return
        }
        checkCartHasPacking()
    }
    
    fun checkCartHasPacking() {
        val cart = (cartLiveData.value as? Resource.Success<*>)?.value as Cart?
        val packedItem = cart?.items?.firstOrNull { it.packing?.cartItemId != null }
        // Set directly rather than posted, so this must be called on the main thread.
        cartHasPackingLiveData.value = ViewEvent(packedItem != null)
    }
    
    fun emitCheckout() {
        emit(checkoutLiveData)
    }
    
    fun addPromo(code: String) {
        val errorCodes = mutableListOf<Int>()
        // A blank code is rejected locally with the 10004 custom error, and no request is made.
        if (code.isBlank()) {
            errorCodes.add(10004)
        }
        if (errorCodes.isNotEmpty()) {
            val exception = BadDataException(Errors.createCustomErrors(errorCodes))
            // Set directly, so the validation error arrives synchronously, before this method
            // returns.
            promoCodeLiveData.value = ViewEvent(Resource.Error(exception))
        } else {
            val single = cartRepository.applyPromoCode(code)
            track(ObservableRequest(
                LiveDataBinder.bind(single, promoCodeLiveData),
            ))
        }
    }
    
    fun loadDelivery() {
        track(ObservableRequest(LiveDataBinder.bind(cartRepository.getDelivery(), deliveryLiveData)))
    }
    
    fun setPromo(value: String) {
        postEvent(promoCodeInputLiveData, value)
    }
    
    fun selectItem(itemId: String, selected: Boolean, action: () -> Unit, onFinally: () -> Unit) {
        val single = cartRepository.selectItem(itemId, selected)
            .doAfterSuccess { action() }
            .doFinally { onFinally() }
        track(ObservableRequest(LiveDataBinder.bind(single, cartActionLiveData)))
    }
    
    fun updateCartAction(selected: Boolean, action: () -> Unit, onFinally: () -> Unit) {
        val single = cartRepository.selectAll(selected)
            .doAfterSuccess { action() }
            .doFinally { onFinally() }
        track(ObservableRequest(
            LiveDataBinder.bind(single, cartActionLiveData),
        ))
    }
}
