/*
 * Keeps the shared cart state in LiveData: the item count, the current item list, a per-product
 * summary, and one-shot events for additions, removals, informer messages and shared items. Each
 * action builds an RxJava Single from CartRepository and attaches side effects that post to
 * several LiveData. The count goes out in doOnSuccess; item merges and events follow in
 * doAfterSuccess. A SingleInteractor or SingleOneShotInteractor then delivers the result to a
 * target LiveData, and each subscription is added to the base disposables. summaryCart is changed
 * locally by applyProductQuantity and read back to fill missing digital ids, while lastProductId
 * is shared by updateInCart and onAddInCartClick to drop repeat requests for one product.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.SingleOneShotInteractor
import ru.cynetro.vseinstrumenti.data.analytics.AvailabilityOption
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponseWithProduct
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.data.remote.response.CartQuantityInfo
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryCartResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.data.remote.response.UpdateInCartResponse
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.extensions.isNumericWithSpaces
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * Используется для подсчета количества продуктов в корзине.
 * */
class CartSharedViewModel(
    private val cartRepository: CartRepository,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel(), LifecycleObserver {

    /**
     * Each field holds only the latest interactor of its kind; a new call replaces the reference,
     * while the earlier subscription stays in disposables. Only addInteraction and
     * updateInteraction are checked with isActive.
     */
    private var cartInteractor: SingleInteractor? = null
    private var addInteraction: SingleOneShotInteractor? = null
    private var quickAddInteraction: SingleOneShotInteractor? = null
    private var cartProductsOldInteraction: SingleInteractor? = null
    private var updateInteraction: SingleOneShotInteractor? = null
    private var cartProductsInteraction: SingleInteractor? = null

    /**
     * Subscribes the most recent quick-add interactor once more. It does nothing until
     * addLightProductToCart has created one.
     */
    fun observeQuickAdd() {
        quickAddInteraction?.subscribe()?.let(disposables::add)
    }

    /**
     * cartInfo is the current item list and is the base that the add methods merge into;
     * cartInfoEvents carries the same value as a one-shot event.
     */
    val cartInfo = MutableLiveData<Resource<CartInfoResponse>>()
    val cartInfoEvents = MutableLiveData<Event<Resource<CartInfoResponse>>>()
    val addedEvents = MutableLiveData<Event<Resource<CartInfoResponse>>>()
    val totalInfo = MutableLiveData<Event<Resource<CartInfoResponseWithProduct?>>>()
    val quickAddInfo = MutableLiveData<Event<Resource<Cart>>>()
    val cartQuantity = MutableLiveData<Resource<CartQuantityInfo?>>()
    val productAddedEvents = MutableLiveData<Event<CartOperationEventWrapper>>()
    val productRemovedEvents = MutableLiveData<Event<CartOperationEventWrapper>>()
    val informerEvents = MutableLiveData<Event<InformerCart>>()
    val sharedItems = MutableLiveData<Event<Pair<List<CartItem>, String?>>>()
    val summaryCart = MutableLiveData<Resource<SummaryCartResponse?>>()

    // One-shot requests the catalog tab (NewRubricatorFragment) observes: open the cart, a quick checkout of a
    // product, a redirect. Nothing in this model posts them (no producer exists in the tree).
    private val goToCartEvent = MutableLiveData<Event<String?>>()
    private val quickCheckoutEvent = MutableLiveData<Event<Product>>()
    private val redirectEvent = MutableLiveData<Event<Redirect>>()
    fun getGoToCartEvent() = goToCartEvent
    fun getQuickCheckoutEvent() = quickCheckoutEvent
    fun getRedirectEvent() = redirectEvent

    /**
     * Wraps the items in a CartInfoResponse whose other fields are null and 0. The items are
     * copied into a new ArrayList, so later changes to the caller's list do not reach the
     * published value.
     */
    private fun publishCartItems(items: List<CartItemInfo>) {
        val combined = Resource.success(
            CartInfoResponse(null, null, ArrayList(items), 0)
        )
        cartInfo.postValue(combined)
        cartInfoEvents.postValue(Event(combined))
    }

    /**
     * Available items come first, then unavailable ones, each in the cart's own order.
     */
    fun publishCart(cart: Cart) {
        val items = ArrayList<CartItemInfo>()
        items.addAll(cart.items.map { it.toCartItemInfo() })
        items.addAll(cart.notAvailableItems.map { it.toCartItemInfo() })
        publishCartItems(items)
    }

    /**
     * The quantity request's result, including errors, goes straight into cartQuantity through the
     * interactor.
     */
    fun loadCart() {
        cartInteractor = SingleInteractor(
            cartRepository.loadCartQuantity().to(cartQuantity.asAny())
        )
        cartInteractor?.execute()?.let(disposables::add)
    }

    /**
     * An empty value means no guarded request is running. It is set before a request and cleared
     * in doAfterTerminate.
     */
    private var lastProductId = ""
    val updateCart = MutableLiveData<Event<Resource<UpdateInCartResponse>>>()
    fun updateInCart(
        product: Product,
        currentQuantity: Int,
        newQuantity: Int,
        from: ScreenType,
        fromDetailed: String? = null
    ) {
        // A call is dropped only while the previous update is still active for the same product
        // id. Tapping "A" twice during one request drops the second tap; tapping "B" goes through
        // and replaces lastProductId with "B".
        if (updateInteraction?.isActive() == true && product.id == lastProductId) return
        lastProductId = product.id
        val q = cartRepository.updateInCart(product.id, newQuantity, false)
            .doOnSuccess { res ->
                applyProductQuantity(product, res.quantity)
                cartQuantity.postValue(Resource.success(CartQuantityInfo(res.totalQuantity)))


                // A product without a digitalId borrows one from the loaded summary, if an entry
                // matches its id; otherwise the id stays null.
                val productToUse = if (product.digitalId.isNullOrBlank()) {
                    val digitalId = findDigitalIdInSummary(product.id)
                    product.copy(digitalId = digitalId)
                } else {
                    product
                }

                val cartSummary = CartOperationEventWrapper(
                    product = productToUse,
                    previousQuantity = currentQuantity,
                    newQuantity = newQuantity,
                    from = from,
                    fromDetailed = fromDetailed,
                )
                // The direction picks the event stream: 2 to 3 posts to productAddedEvents, while
                // 3 to 2, and also 3 to 3, post to productRemovedEvents.
                val events = if (newQuantity > currentQuantity) productAddedEvents else productRemovedEvents
                events.postValue(Event(cartSummary))
                val res_info = res.informer
                // Informer events are posted only for a non-blank message.
                if (res_info?.message?.isNotBlank() == true) {
                    informerEvents.postValue(Event(res_info))
                }
            }
            .doOnError {
                // On failure the summary entry is set back to the quantity the caller had before.
                applyProductQuantity(product, currentQuantity)
            }
            .doAfterTerminate { lastProductId = "" }
        // The response, or its error, is delivered to updateCart as a one-shot event.
        updateInteraction = SingleOneShotInteractor(
            q to updateCart.asAnyEvent()
        )
        updateInteraction?.subscribe()?.let(disposables::add)
    }

    /**
     * The new count is posted before the interactor delivers the response. Returned items are then
     * merged into cartInfo by id, keeping existing entries: existing ids [1, 2] plus returned [2,
     * 3] give [1, 2, 3]. Last, the source items and the sharing hash are posted to sharedItems.
     */
    fun addMultipleCartItems(cartItems: List<CartItem>, sharingHash: String?) {
        val request = cartItems.map { it.toProductToCart() }
        val interaction = cartRepository.addToCart(request)
            .doOnSuccess {
                cartQuantity.postValue(Resource.success(CartQuantityInfo(it.quantity)))
            }
            .doAfterSuccess {
                // LiveData.value is read at this moment, so a postValue still waiting for the main
                // thread is not visible here.
                val resource = cartInfo.value
                val itemsList = (resource?.valueOrNull?.items ?: listOf()).toMutableList()

                it.items.forEach { ci ->
                    // Use id as identifier
                    if (itemsList.find { _ci -> _ci.id == ci.id } == null)
                        itemsList.add(ci)
                }
                publishCartItems(itemsList)
                sharedItems.postValue(Event(cartItems to sharingHash))
            }
        requestAddInteraction(interaction)
    }

    /**
     * Same merge as addMultipleCartItems, but with no sharedItems event and no lastProductId
     * check. A null quantity is passed through to the repository unchanged.
     */
    fun addProductById(productId: String, quantity: Int? = 1) {

        val singleResponse = cartRepository.addToCart(
            productId = productId,
            quantity = quantity,
            needConsumablesOffers = false
        )
            .doOnSuccess {
                cartQuantity.postValue(Resource.success(CartQuantityInfo(it.quantity)))
            }
            .doAfterSuccess {
                val resource = cartInfo.value
                val itemsList = (resource?.valueOrNull?.items ?: listOf()).toMutableList()

                it.items.forEach { ci ->
                    // Use id as identifier
                    if (itemsList.find { _ci -> _ci.id == ci.id } == null)
                        itemsList.add(ci)
                }
                publishCartItems(itemsList)
            }

        requestAddInteraction(singleResponse)
    }

    /**
     * Fills summaryCart, which applyProductQuantity and findDigitalIdInSummary later read and
     * modify. The server's totalQuantity replaces cartQuantity.
     */
    fun loadCartProducts() {
        val interaction = SingleInteractor(
            cartRepository.loadCartProducts()
                .doOnSuccess {
                    cartQuantity.postValue(Resource.success(CartQuantityInfo(it.totalQuantity)))
                }
                .to(
                    summaryCart.asAny()
                )
        )
        cartProductsInteraction = interaction
        cartProductsInteraction?.execute()?.let(disposables::add)
    }

    /**
     * Unlike loadCartProducts, the result goes into cartInfo, and the count is taken from the
     * response's quantity field.
     */
    fun loadCartProductsOld() {
        val interaction = SingleInteractor(
            cartRepository.loadCartProductsOld()
                .doOnSuccess {
                    cartQuantity.postValue(Resource.success(CartQuantityInfo(it.quantity)))
                }
                .to(
                    cartInfo.asAny()
                )
        )
        cartProductsOldInteraction = interaction
        cartProductsOldInteraction?.execute()?.let(disposables::add)
    }

    /**
     * Runs on every ON_RESUME of the lifecycle this model is added to as an observer, reloading
     * the summary each time.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        loadCartProducts()
    }

    /**
     * The repository returns a full Cart. The count comes from its total, a returned cartNumber is
     * saved as the basket id, and the added event always reports a previous quantity of 0.
     */
    fun addLightProductToCart(
        product: ProductLight,
        quantity: Int = 1,
        saleId: String? = null,
        recommendationBlockId: String? = null,
        isPacking: Boolean? = null,
        needProductOffers: Boolean? = null,
        needConsumablesOffers: Boolean? = null,
        needFullCart: Boolean = false,
        from: ScreenType,
        fromDetailed: String? = null,
    ) {

        val request = cartRepository.addToCartAndGetCart(
            product.id,
            quantity,
            saleId,
            recommendationBlockId,
            isPacking,
            needProductOffers,
            needFullCart
        ).doOnSuccess {
            cartQuantity.postValue(Resource.success(CartQuantityInfo(it.total.quantity)))
        }.doAfterSuccess {
            it.cartNumber?.let { cartNumber -> preferenceStorage.saveBasketId(cartNumber) }
            // The first returned item supplies the digitalId, used only when the light product has
            // none.
            val digitalId = it.items.firstOrNull()?.digitalId

            val cartSummary = CartOperationEventWrapper(
                product = if (product.digitalId.isNullOrEmpty()) product.mapToProduct().copy(digitalId = digitalId) else product.mapToProduct(),
                previousQuantity = 0,
                newQuantity = quantity,
                from = from,
                fromDetailed = fromDetailed,
            )
            productAddedEvents.postValue(Event(cartSummary))
        }

        // The Cart result is delivered to quickAddInfo through requestOneShotAdd.
        requestOneShotAdd(request)
    }

    /**
     * Guarded like updateInCart by the shared lastProductId, so an active update for the same
     * product id does not block this call; only an active addInteraction does.
     */
    fun onAddInCartClick(
        product: Product,
        quantity: Int = 1,
        saleId: String? = null,
        recommendationBlockId: String? = null,
        blockId: String? = null,
        isPacking: Boolean? = null,
        needProductOffers: Boolean? = null,
        needConsumablesOffers: Boolean = false,
        from: ScreenType,
        fromDetailed: String? = null,
        unifiedCommerceOption: AvailabilityOption? = null,
        needResponseWithProduct: Boolean = false,
        needFullCart: Boolean = false,
        isNewRequest: Boolean = true
    ) {
        if (addInteraction?.isActive() == true && product.id == lastProductId) return
        lastProductId = product.id


        val singleResponse = cartRepository.addToCart(
            product.id,
            quantity,
            saleId,
            recommendationBlockId,
            isPacking,
            needConsumablesOffers,
            needProductOffers
        )
            .doOnSuccess {
                cartQuantity.postValue(Resource.success(CartQuantityInfo(it.quantity)))
            }
            .doAfterSuccess {
                // With isNewRequest, the summary is set to the requested quantity, with the
                // digitalId filled as in addLightProductToCart. Otherwise the returned items are
                // merged into cartInfo by id, and summaryCart is left alone.
                if (isNewRequest) {
                    val productToUse = if (product.digitalId.isNullOrEmpty()) {
                        val digitalId = it.items.firstOrNull()?.digitalId
                        product.copy(digitalId = digitalId)
                    } else {
                        product
                    }
                    applyProductQuantity(productToUse, quantity)
                } else {
                    val resource = cartInfo.value

                    val itemsList = (resource?.valueOrNull?.items ?: listOf()).toMutableList()

                    it.items.forEach { ci ->
                        // Use id as identifier
                        if (itemsList.find { _ci -> _ci.id == ci.id } == null)
                            itemsList.add(ci)
                    }

                    publishCartItems(itemsList)
                }

                // A returned basketId replaces the stored one. Without one, the stored id is kept.
                it.basketId?.let { basketId -> preferenceStorage.saveBasketId(basketId) }

                val digitalId = it.items.firstOrNull()?.digitalId
                val cartSummary = CartOperationEventWrapper(
                    product = if (product.digitalId.isNullOrEmpty()) product.copy(digitalId = digitalId) else product,
                    previousQuantity = 0,
                    newQuantity = quantity,
                    from = from,
                    fromDetailed = fromDetailed,
                )
                productAddedEvents.postValue(Event(cartSummary))
            }
            .doAfterTerminate { lastProductId = "" }
        // needResponseWithProduct sends the response, paired with the product and blockId, to
        // totalInfo; otherwise it goes to addedEvents.
        if (needResponseWithProduct) {
            requestAddWithProduct(
                singleResponse,
                product = product,
                blockId = blockId
            )
        } else requestAddInteraction(singleResponse)

    }

    /**
     * The interactor is kept in quickAddInteraction so observeQuickAdd can subscribe it again.
     */
    private fun requestOneShotAdd(q: Single<Cart>) {
        quickAddInteraction = SingleOneShotInteractor(
            q to quickAddInfo.asAnyEvent()
        )
        quickAddInteraction?.subscribe()?.let(disposables::add)
    }

    /**
     * Storing the interactor in addInteraction is what makes the isActive check in
     * onAddInCartClick work.
     */
    private fun requestAddInteraction(q: Single<CartInfoResponse>) {
        addInteraction = SingleOneShotInteractor(q to addedEvents.asAnyEvent())
        addInteraction?.subscribe()?.let(disposables::add)
    }

    /**
     * The interactor built here is not stored in addInteraction, so the isActive check in
     * onAddInCartClick does not see requests sent through this path.
     */
    private fun requestAddWithProduct(
        single: Single<CartInfoResponse>,
        product: Product,
        blockId: String?
    ) {
        val request = single.map {
            CartInfoResponseWithProduct(it, product, blockId)
        }
        val interaction = SingleOneShotInteractor(
            request to totalInfo.asAnyEvent()
        )
        interaction.subscribe().let(disposables::add)
    }

    /**
     * Starts from the loaded summary, or an empty one with total 0. The product list is changed in
     * place, so the object already held in summaryCart.value changes before the post. A matching
     * entry gets the new quantity; otherwise a SummaryProduct is appended. Its guid is the id
     * unless isNumericWithSpaces holds for it, in which case guid is empty, and a missing
     * digitalId becomes empty.
     */
    private fun applyProductQuantity(product: Product, quantity: Int) {
        val current =
            summaryCart.value?.valueOrNull ?: SummaryCartResponse(ArrayList(), 0)
        val products = current.products
        val index = products.indexOfFirst { it.isProductMatched(product.id) }
        if (index != -1) {
            products[index].quantity = quantity
        } else {
            products.add(
                SummaryProduct(
                    id = product.id,
                    guid = (if (product.id.isNumericWithSpaces()) null else product.id).orEmpty(),
                    digitalId = product.digitalId.orEmpty(),
                    quantity = quantity
                )
            )
        }
        val updated = current.copy(products = products)
        summaryCart.postValue(Resource.success(updated))
    }

    /**
     * Returns null when no summary has loaded or no entry matches the id.
     */
    private fun findDigitalIdInSummary(productId: String): String? {
        val current = summaryCart.value?.valueOrNull ?: return null
        return current.products.firstOrNull { it.isProductMatched(productId) }?.digitalId
    }
}

/** The interactors post any result as Resource<Any>; the typed LiveData are handed to them as such. */
@Suppress("UNCHECKED_CAST")
private fun <T> MutableLiveData<Resource<T>>.asAny() = this as MutableLiveData<Resource<Any>>

/**
 * Same unchecked cast for the event-wrapped LiveData handed to SingleOneShotInteractor. Because
 * generics are erased, a value of the wrong type would fail only where an observer reads it.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> MutableLiveData<Event<Resource<T>>>.asAnyEvent() = this as MutableLiveData<Event<Resource<Any>>>
