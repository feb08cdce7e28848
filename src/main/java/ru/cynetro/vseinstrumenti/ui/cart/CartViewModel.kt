/*
 * Keeps the cart's state for the screens that share this view model: it sends load, add and update
 * requests through CartRepository as RxJava Singles and publishes the results into LiveData that
 * screens observe. Most requests are wrapped in a LifecycleSingleTask paired with the LiveData
 * that receives their load state. doOnSuccess hooks first refresh the cart quantity, and
 * doAfterSuccess hooks then merge items, patch the local summary and post one-time events. The
 * summary (summaryCart) is patched locally after adds and updates, and onResume reloads it from
 * the server. lastProductId is shared by addToCart, addProductById and updateCartItem to drop a
 * repeated request for the same product, and it is cleared when each of those requests ends.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import io.reactivex.Single
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver
import kotlin.Pair
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.analytics.AvailabilityOption
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.data.model.Product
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

class CartViewModel(private val cartRepository: CartRepository, private val preferenceStorage: PreferenceStorage) : BaseViewModel(), LifecycleObserver {

  /**
   * Holds the cart items; postCartItems and updateCartItems replace it, and the add handlers merge
   * new lines into its current value.
   */
  private val cartState = MutableLiveData<LoadState<CartInfoResponse>>()
  private val cartEvents = MutableLiveData<Event<LoadState<CartInfoResponse>>>()
  private val addState = MutableLiveData<LoadState<CartInfoResponse>>()
  private val addWithProductState = MutableLiveData<LoadState<CartInfoResponseWithProduct>>()
  private val lightAddState = MutableLiveData<LoadState<Cart>>()
  private val cartQuantity = MutableLiveData<LoadState<CartQuantityInfo>>()
  private val addToCartEvents = MutableLiveData<Event<CartOperationEventWrapper>>()
  private var summaryCart = MutableLiveData<LoadState<SummaryCartResponse>>()
  private var updateState = MutableLiveData<LoadState<UpdateInCartResponse>>()
  private val productMatchEvents = MutableLiveData<Event<ProductByIdEventWrapper>>()
  private val updateEvents = MutableLiveData<Event<CartOperationEventWrapper>>()
  private val informerEvents = MutableLiveData<Event<InformerCart>>()
  private val productsListEvents = MutableLiveData<Event<Pair<List<CartItem>, String>>>()

  private var quantityDisposable: LifecycleSingleTask? = null
  private var cartInfoDisposable: LifecycleSingleTask? = null
  private var summaryDisposable: LifecycleSingleTask? = null
  /**
   * Shared by addToCart, addProductById and addItemsToCart through subscribeAdd, so each new add
   * replaces the stored task and the guards read the latest one.
   */
  private var addDisposable: LifecycleSingleTask? = null
  private var lightAddDisposable: LifecycleSingleTask? = null
  private var updateDisposable: LifecycleSingleTask? = null
  /**
   * The product id of the add or update in flight. Calls for the same id are dropped by the guards
   * in addToCart, addProductById and updateCartItem.
   */
  private var lastProductId: String = ""

  /**
   * Summary and info responses name their total differently, so each has its own wrapper into a
   * success CartQuantityInfo.
   */
  private fun postSummaryQuantity(response: SummaryCartResponse) {
    cartQuantity.postValue(response.totalQuantity.let { CartQuantityInfo(it) }.let { LoadState.success(it) })
  }

  private fun postQuantityFromInfo(response: CartInfoResponse) {
    cartQuantity.postValue(response.quantity.let { CartQuantityInfo(it) }.let { LoadState.success(it) })
  }

  private fun updateSummaryCart(id: String, quantity: Int, digitalId: String?) {
    // Before the summary is loaded, it starts from an empty list with total 0. products is a copy
    // of the current value's list, so an added product makes a value that differs from the last
    // one (observers that skip equal values, such as the product card's, then see it).
    val current = summaryCart.value?.getSuccessData() ?: SummaryCartResponse(arrayListOf(), 0)
    val products = ArrayList(current.products)

    // A product is found by isProductMatched rather than plain id equality, so an id that matches
    // an existing line updates that line instead of adding a second one.
    val index = products.indexOfFirst { it.isProductMatched(id) }
    if (index == -1) {
      // The second field gets the id only when the id is not numeric-with-spaces; otherwise
      // orEmpty fills it.
      val pid = if (id.isNumericWithSpaces()) null else id
      products.add(SummaryProduct(id, pid.orEmpty(), digitalId.orEmpty(), quantity))
    } else {
      products[index] = products[index].copy(quantity = quantity)
    }

    val updated = current.copy(products = products)
    summaryCart.postValue(updated.let { LoadState.success(it) })
  }

  private fun updateSummaryForProduct(product: Product, quantity: Int) {
    updateSummaryCart(product.id, quantity, product.digitalId)
  }

  /**
   * Returns null when the summary has not loaded successfully or no product in it matches.
   */
  private fun findDigitalId(productId: String): String? {
    return summaryCart.value?.getSuccessData()
      ?.products
      ?.firstOrNull { it.isProductMatched(productId) }
      ?.digitalId
  }

  private fun handleCartInfoResponse(silentUpdate: Boolean, response: CartInfoResponse) {
    cartQuantity.postValue(response.quantity.let { CartQuantityInfo(it) }.let { LoadState.success(it) })
    val informer = response.items.firstOrNull { it.informer != null }?.informer
    // informer!! cannot fail here: a null informer gives a null message, which isNullOrBlank
    // treats as blank. A silent update never shows the informer.
    if (!informer?.message.isNullOrBlank() && !silentUpdate) informerEvents.postValue(Event(informer!!))
  }

  private fun handleUpdateResponse(product: Product, previousQuantity: Int, quantity: Int, screen: ScreenType, section: String?, response: UpdateInCartResponse) {
    // The summary takes the quantity the server returned, not the requested one.
    updateSummaryForProduct(product, response.quantity)

    cartQuantity.postValue(response.totalQuantity.let { CartQuantityInfo(it) }.let { LoadState.success(it) })

    val resolvedProduct = if (!product.digitalId.isNullOrBlank()) product else product.copy(digitalId = findDigitalId(product.id))
    val updated = CartOperationEventWrapper(resolvedProduct, previousQuantity, quantity, screen, section)
    // Chooses the event by direction. For example, 2 to 3 posts an add event, while 3 to 1, or an
    // unchanged 3 to 3, posts an update event.
    if (quantity > previousQuantity) {
      addToCartEvents.postValue(Event(updated))
    } else {
      updateEvents.postValue(Event(updated))
    }

    if (!response.informer?.message.isNullOrBlank()) informerEvents.postValue(Event(response.informer!!))
  }

  /**
   * Receives previousQuantity from updateCartItem, so a failed update puts the summary line back
   * to the quantity it had before.
   */
  private fun handleUpdateError(product: Product, quantity: Int, error: Throwable) {
    updateSummaryForProduct(product, quantity)
  }

  private fun resetLastProductId() {
    lastProductId = ""
  }

  /**
   * Tracks the task last stored by subscribeLightAdd again, so the light-add state can be observed
   * after a resubscribe.
   */
  fun resubscribeLightAdd() {
    lightAddDisposable.trackDisposable()
  }

  private fun subscribeLightAdd(request: Single<Cart>) {
    lightAddDisposable = LifecycleSingleTask(request to lightAddState)
    lightAddDisposable.trackDisposable()
  }

  private fun subscribeAdd(request: Single<CartInfoResponse>) {
    addDisposable = LifecycleSingleTask(request to addState)
    addDisposable.trackDisposable()
  }

  private fun subscribeAddWithProduct(request: Single<CartInfoResponse>, product: Product, section: String?) {
    // The task is not stored in a field, so the add guards and isSubscribed checks never see it.
    LifecycleSingleTask(request.map { response -> CartInfoResponseWithProduct(response, product, section) } to addWithProductState).trackDisposable()
  }

  fun loadSummaryCart() {
    val request = cartRepository.loadCartProducts()
      .doOnSuccess { postSummaryQuantity(it) }
    // Because of doOnSuccess, the badge quantity is posted before summaryCart receives the loaded
    // value.
    summaryDisposable = LifecycleSingleTask(request to summaryCart).also { it.trackDisposable() }
  }

  fun loadCartInfo() {
    val request = cartRepository.loadCartProductsOld()
      .doOnSuccess { postQuantityFromInfo(it) }
    cartInfoDisposable = LifecycleSingleTask(request to cartState).also { it.trackDisposable() }
  }

  fun addToCart(
    product: Product,
    quantity: Int? = null,
    section: String? = null,
    query: String? = null,
    category: String? = null,
    shipToday: Boolean? = null,
    shipTomorrow: Boolean? = null,
    showOperationInfo: Boolean = false,
    screen: ScreenType,
    typeNerecommendation: String? = null,
    availabilityOption: AvailabilityOption? = null,
    delayed: Boolean = false,
    isDeferred: Boolean = false,
    isReplacement: Boolean = true,
    silentUpdate: Boolean = false
  ) {
    // Drops the call when an add task exists, its isSubscribed is false and the product is the
    // same as last time. With no add task yet, null == false is false, so the add proceeds.
    if (addDisposable?.isSubscribed == false && product.id == lastProductId) return

    lastProductId = product.id
    // The quantity falls back from the argument to the sale multiplicity, then the product
    // multiplicity, then 1. For example, null quantity, no sale and multiplicity 5 give 5.
    val qty = quantity ?: product.sale?.multiplicity ?: product.multiplicity ?: 1

    // With RxJava ordering, the quantity and informer run before addState gets the value, the add
    // handling runs after, and lastProductId is cleared last, on success or error.
    val observable: Single<CartInfoResponse> = cartRepository.addToCart(product.id, qty, section, null, shipToday, showOperationInfo, shipTomorrow)
      .doOnSuccess { handleCartInfoResponse(silentUpdate, it) }
      .doAfterSuccess { handleAddResponse(isReplacement, product, qty, screen, typeNerecommendation, it) }
      .doAfterTerminate { resetLastProductId() }

    if (delayed) {
      // In the delayed path the category argument, not section, becomes the section carried with
      // the response.
      subscribeAddWithProduct(observable, product, category)
    } else {
      subscribeAdd(observable)
    }
  }

  private fun handleAddResponse(isReplacement: Boolean, product: Product, quantity: Int, screen: ScreenType, typeNerecommendation: String?, response: CartInfoResponse) {
    // A replacement add patches the summary. Otherwise the returned lines are merged into
    // cartState; for example, cart A,B plus response A,C gives A,B,C.
    if (isReplacement) {
      val resolvedProduct = if (!product.digitalId.isNullOrEmpty()) product else product.copy(digitalId = response.items.firstOrNull()?.digitalId)
      updateSummaryForProduct(resolvedProduct, quantity)
    } else {
      // Adds the returned items that are not in the current cart yet
      val items = (cartState.value?.getSuccessData()?.items ?: emptyList()).toMutableList()
      for (info in response.items) {
        if (items.indexOfFirst { it.id == info.id } < 0) items.add(info)
      }
      postCartItems(items)
    }
    response.basketId?.let { preferenceStorage.saveBasketId(it) }
    val firstItem = response.items.firstOrNull()
    // The event product takes quantity, cart line id and digitalId from the first returned line.
    // All three are null when the response has no items.
    val addedProduct = product.copy(quantity = firstItem?.quantity, cartItemId = firstItem?.id, digitalId = firstItem?.digitalId)
    addToCartEvents.postValue(Event(CartOperationEventWrapper(addedProduct, 0, quantity, screen, typeNerecommendation)))
  }

  fun addLightToCart(
    light: ProductLight,
    query: String? = null,
    category: String? = null,
    shipToday: Boolean? = null,
    shipTomorrow: Boolean? = null,
    promoLabelActive: Boolean? = null,
    showOperationInfo: Boolean = false,
    screen: ScreenType,
    section: String? = null
  ) {
    // Unlike addToCart there is no quantity argument: the sale multiplicity, then the plain
    // multiplicity, then 1.
    val qty = light.sale?.multiplicity ?: light.multiplicity ?: 1
    val observable: Single<Cart> = cartRepository.returnToCart(light.id, qty, "", null, null)
      .doOnSuccess { postCartQuantity(it) }
      .doAfterSuccess { handleLightAddResponse(light, screen, section, it) }

    // There is no lastProductId guard here, so repeated calls each send a request.
    subscribeLightAdd(observable)
  }

  private fun handleLightAddResponse(light: ProductLight, screen: ScreenType, section: String?, cart: Cart) {
    cart.cartNumber?.let { preferenceStorage.saveBasketId(it) }
    val product = light.mapToProduct().copy(digitalId = cart.items.firstOrNull()?.digitalId)
    // The event always reports 0 to 1, whatever qty was sent.
    addToCartEvents.postValue(Event(CartOperationEventWrapper(product, 0, 1, screen, section)))
  }

  private fun postCartQuantity(cart: Cart) {
    cartQuantity.postValue(cart.total.quantity.let { CartQuantityInfo(it) }.let { LoadState.success(it) })
  }

  fun subscribeQuantityUpdates() {
    // Without a user id no quantity is loaded and the task field keeps its previous value.
    preferenceStorage.userId
      ?: return

    val task = cartRepository.loadCartQuantity() to cartQuantity
    quantityDisposable = LifecycleSingleTask(task).also { it.trackDisposable() }
  }

  /**
   * Runs only while this view model is registered as an observer of a lifecycle; each resume
   * reloads the summary.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    loadSummaryCart()
  }

  fun updateCartItem(product: Product, previousQuantity: Int, quantity: Int, screen: ScreenType, typeNerecommendation: String? = null, showOperationInfo: Boolean = false) {
    // Skips a second update for the same product while the stored update task reports isSubscribed
    // as true.
    if (updateDisposable?.isSubscribed == true && product.id == lastProductId) return

    lastProductId = product.id

    val request = cartRepository.updateInCart(product.id, quantity, showOperationInfo)
      .doOnSuccess { handleUpdateResponse(product, previousQuantity, quantity, screen, typeNerecommendation, it) }
      .doOnError { handleUpdateError(product, previousQuantity, it) }
      .doAfterTerminate { resetLastProductId() }

    updateDisposable = LifecycleSingleTask(request to updateState).also { it.trackDisposable() }
  }

  /**
   * False when no update has been started, because the null task makes the comparison false.
   */
  val isUpdateInProgress: Boolean get() = updateDisposable?.isSubscribed == false

  fun addProductById(productId: String, quantity: Int? = null, digitalId: String? = null, itemType: Int? = 1, source: String? = null, nerecommendation: String? = null) {
    // The same guard as in addToCart, written with an explicit null check.
    if (addDisposable != null && addDisposable!!.isSubscribed == false && productId == lastProductId) return

    lastProductId = productId
    // With quantity null, itemType is used as the quantity; the default itemType of 1 gives 1, and
    // itemType 3 would send 3.
    val qty = quantity ?: itemType ?: 1
    val request = cartRepository.addProductToCart(productId, qty)
      .doOnSuccess { postQuantityFromInfo(it) }
      .doAfterSuccess { handleAddByIdResponse(productId, qty, source, nerecommendation, it) }
      .doAfterTerminate { resetLastProductId() }

    subscribeAdd(request)
  }

  private fun handleAddByIdResponse(productId: String, qty: Int, source: String?, nerecommendation: String?, response: CartInfoResponse) {
    val items = (cartState.value?.getSuccessData()?.items ?: emptyList()).toMutableList()
    response.basketId?.let { preferenceStorage.saveBasketId(it) }
    for (info in response.items) {
      if (items.indexOfFirst { it.id == info.id } < 0) items.add(info)
      // Posts a match event for every returned line that matches the id, so more than one line can
      // produce more than one event.
      if (info.isProductMatched(productId)) productMatchEvents.postValue(Event(ProductByIdEventWrapper(productId, info, nerecommendation)))
    }
    postCartItems(items)
    // The source argument is what the summary stores as the product's digitalId.
    updateSummaryCart(productId, qty, source)
  }

  /**
   * Has no lastProductId guard, and it replaces addDisposable like the other adds.
   */
  fun addItemsToCart(items: List<CartItem>, source: String) {
    val request = cartRepository.addToCart(items.map { it.toProductToCart() })
      .doOnSuccess { postQuantityFromInfo(it) }
      .doAfterSuccess { handleItemsAddedResponse(items, source, it) }

    subscribeAdd(request)
  }

  private fun handleItemsAddedResponse(items: List<CartItem>, source: String, response: CartInfoResponse) {
    val cartItems = (cartState.value?.getSuccessData()?.items ?: emptyList()).toMutableList()
    for (info in response.items) {
      if (cartItems.indexOfFirst { it.id == info.id } < 0) cartItems.add(info)
    }
    postCartItems(cartItems)
    // The event carries the items as requested, not the server's lines, together with the source.
    productsListEvents.postValue(Event(Pair(items, source)))
  }

  /**
   * Available lines come first, then unavailable ones. Nothing is deduplicated, and the result
   * replaces the cart state.
   */
  fun setCart(cart: Cart) {
    val items = ArrayList<CartItemInfo>()
    items.addAll(cart.items.map { it.toCartItemInfo() })
    items.addAll(cart.notAvailableItems.map { it.toCartItemInfo() })
    postCartItems(items)
  }

  fun updateCartItems(response: CartInfoResponse, items: List<CartItemInfo>) {
    val state = LoadState.success(response.copy(items = ArrayList(items)))
    // setValue updates the state synchronously, which LiveData allows only on the main thread; the
    // event copy goes out through postValue.
    cartState.setValue(state)
    cartEvents.postValue(Event(state))
  }

  private fun postCartItems(items: List<CartItemInfo>) {
    // A fresh response is built, so any fields the previous cart state held besides items are not
    // carried over. The same state object goes to both the state and the event LiveData.
    val state = LoadState.success(CartInfoResponse(null, null, ArrayList(items), 0))
    cartState.postValue(state)
    cartEvents.postValue(Event(state))
  }

  /**
   * The getters hand out the MutableLiveData itself, so callers can also write to it.
   */
  fun getCartState(): MutableLiveData<LoadState<CartInfoResponse>> {
    return cartState
  }

  fun getCartEvents(): MutableLiveData<Event<LoadState<CartInfoResponse>>> {
    return cartEvents
  }

  fun getAddWithProductState(): MutableLiveData<LoadState<CartInfoResponseWithProduct>> {
    return addWithProductState
  }

  fun getAddState(): MutableLiveData<LoadState<CartInfoResponse>> {
    return addState
  }

  fun getLightAddState(): MutableLiveData<LoadState<Cart>> {
    return lightAddState
  }

  fun getCartQuantity(): MutableLiveData<LoadState<CartQuantityInfo>> {
    return cartQuantity
  }

  fun getAddToCartEvents(): MutableLiveData<Event<CartOperationEventWrapper>> {
    return addToCartEvents
  }

  fun getSummaryCart(): MutableLiveData<LoadState<SummaryCartResponse>> {
    return summaryCart
  }

  fun getUpdateState(): MutableLiveData<LoadState<UpdateInCartResponse>> {
    return updateState
  }

  fun getProductMatchEvents(): MutableLiveData<Event<ProductByIdEventWrapper>> {
    return productMatchEvents
  }

  fun getUpdateEvents(): MutableLiveData<Event<CartOperationEventWrapper>> {
    return updateEvents
  }

  fun getInformerEvents(): MutableLiveData<Event<InformerCart>> {
    return informerEvents
  }

  fun getProductsListEvents(): MutableLiveData<Event<Pair<List<CartItem>, String>>> {
    return productsListEvents
  }

  // The reviews screen's add: the product (its sale multiplicity when the sale is chosen, or its
  // packing), then the product's regular, sale and packing lines of the cart it comes back with.
  private val cartItemsEvents = MutableLiveData<Event<Pair<CartItem?, CartItem?>>>()
  private val lightEvents = MutableLiveData<Event<Triple<CartItemInfo?, CartItemInfo?, CartItemInfo?>>>()
  /**
   * Receives add errors from addItem only; on error the cart quantity and item events are left
   * unchanged.
   */
  private val errorState = MutableLiveData<Event<Throwable>>()

  fun addItem(share: Product, saleId: String?, isPacking: Boolean?, screenType: ScreenType, needUpdateRelated: Boolean) {
    // The sale multiplicity counts only when a saleId is given. For example, saleId set, no sale
    // multiplicity and multiplicity 4 give 4.
    val qty = (if (saleId != null) share.sale?.multiplicity else null) ?: share.multiplicity ?: 1
    cartRepository.addToCartAndGetCart(share.id, qty, saleId, isPacking = isPacking)
      .compose(app.mvvm.ioMainObservable())
      .subscribe({ cart ->
        postCartQuantity(cart)
        // Only lines of this product are considered. A line with no sale and no packing is
        // regular, any line with a sale is the sale line, and the first line with packing fills
        // the third slot.
        val lines = cart.items.filter { it.productId == share.id }
        val regular = lines.firstOrNull { it.sale == null && it.packing == null }
        val sale = lines.firstOrNull { it.sale != null }
        // These use setValue, so LiveData requires this callback to run on the main thread.
        cartItemsEvents.value = Event(regular to sale)
        lightEvents.value = Event(Triple(regular?.toCartItemInfo(), sale?.toCartItemInfo(), lines.firstOrNull { it.packing != null }?.toCartItemInfo()))
        // Reloads the full cart info into cartState only when the caller asks for it.
        if (needUpdateRelated) loadCartInfo()
      }, { errorState.value = Event(it) })
      .also { disposables.add(it) }
  }

  fun getCartItemsEvents(): MutableLiveData<Event<Pair<CartItem?, CartItem?>>> = cartItemsEvents

  fun getLightEvents(): MutableLiveData<Event<Triple<CartItemInfo?, CartItemInfo?, CartItemInfo?>>> = lightEvents

  fun getErrorState(): MutableLiveData<Event<Throwable>> = errorState
}
