/*
 * Drives the cart screen. Each public method builds an Rx request on the cart, recommendation,
 * catalog or order repository, pairs it with one of the LiveData fields, and hands the pair to a
 * task registered through addToLifecycle, startSingleTask or startCompletableTask. Most cart
 * mutations go through subscribeCart, which stores the returned cartNumber in preferences and
 * targets cartData. That makes cartData the shared cart state, and other methods read it back.
 * Checks such as checkoutIfAuthorized, updateHasPackingState and updateSelectedItems read
 * cartData.value at call time, so their result depends on what it holds at that moment.
 */
package ru.cynetro.vseinstrumenti.ui.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import app.mvvm.LifecycleCompletableTask
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import mvvm.RxUtils
import app.mvvm.SingleRequestSubscription
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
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
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.cart.share.CartSharedForm

class CartViewModel(
  private val cartRepository: CartRepository,
  private val productRepository: RecommendationRepository,
  private val catalogRepository: CatalogRepository,
  private val preferenceStorage: PreferenceStorage,
  private val ordersRepository: OrdersRepository,
  private val viewingProductDao: LocalDataSource
) : BaseViewModel() {

  /**
   * Each handle keeps only the task most recently started for its purpose; starting another
   * overwrites the reference.
   */
  private var cartLoadTask: LifecycleSingleTask<*>? = null
  private var cartRefreshTask: LifecycleCompletableTask? = null
  private var cartUpdateTask: LifecycleCompletableTask? = null
  private var selectionTask: LifecycleCompletableTask? = null
  private var sharedDocsTask: SingleRequestSubscription<*>? = null
  private var promoTask: SingleRequestSubscription<*>? = null
  private var previewsTask: SingleRequestSubscription<*>? = null
  private var recommendationsTask: SingleRequestSubscription<*>? = null
  private var orderTask: SingleRequestSubscription<*>? = null
  private var searchTask: LifecycleSingleTask<*>? = null

  /**
   * loadCart, loadCartAndSubscribe, subscribeCart, subscribeToCartUpdates and updateSelectedItems
   * all pair their results with this; several methods also read its successData as the current or
   * fallback cart.
   */
  val cartData = MutableLiveData<LoadState<Cart>>()
  val promoError = MutableLiveData<Event<Any>>()
  val cartMeta = MutableLiveData<Event<Any>>()
  val orderRecords = MutableLiveData<Event<Any>>()
  val productsPreview = MutableLiveData<Event<Any>>()
  val listingDocs = MutableLiveData<Event<Any>>()
  val appliedPromoState = MutableLiveData<Event<Any>>()
  var relatedProducts = MutableLiveData<Event<Any>>()
    private set
  val paginatedItems = MutableLiveData<Event<Any>>()
  val packingState = MutableLiveData<Event<Any>>()
  val navCart = MutableLiveData<Event<Any>>()
  val loginPrompt = MutableLiveData<Event<Any>>()
  val authPrompt = MutableLiveData<Event<Any>>()
  val progressState = MutableLiveData<Event<Any>>()
  val chosenItems = MutableLiveData<Event<Any>>()
  val appendItem = MutableLiveData<Event<CartItem?>>()
  val dropItem = MutableLiveData<Event<CartItem?>>()
  val notifyState = MutableLiveData<Event<Any>>()
  val ringState = MutableLiveData<Event<Any>>()
  val dropById = MutableLiveData<Event<Any>>()
  val emptyState = MutableLiveData<Event<Any>>()
  /**
   * Kept private so outside code sees only the read-only oneShotEvents; subscribeToOrders pairs
   * createOrder with it.
   */
  private val oneShotStream = MutableLiveData<Event<Any>>()
  val oneShotEvents: LiveData<Event<Any>> = oneShotStream

  fun loadPage(page: Int = 0) {
    // The offset is page times ITEMS_ON_PAGE, so page 2 asks for 20 items starting at 40.
    val task = SingleRequestSubscription(
      productRepository.getInfinityCompilation(ITEMS_ON_PAGE, page * ITEMS_ON_PAGE) to paginatedItems
    )
    previewsTask = task
    addToLifecycle(task)
  }

  /**
   * onSuccess is attached with doAfterSuccess and runs only on success; onFinally uses doFinally
   * and also runs after an error or disposal.
   */
  fun selectCartItems(isSelected: Boolean, onSuccess: () -> Unit, onFinally: () -> Unit) {
    addToLifecycle(
      SingleRequestSubscription(
        cartRepository
          .selectCartItems(isSelected)
          .doAfterSuccess { onSuccess.invoke() }
          .doFinally { onFinally.invoke() } to orderRecords
      )
    )
  }

  fun changeItemQuantity(item: CartItem, quantity: Int) {
    // Set inside onErrorReturn so that doFinally skips posting false to progressState after a
    // failure; the error itself goes to emptyState.
    var hasError = false
    // An unchanged quantity returns at once, and a zero or negative quantity starts no request
    // either.
    if (item.quantity == quantity) return
    if (quantity > 0) {
      subscribeCart(
        cartRepository
          .setInCart(item.id, quantity)
          .doOnSubscribe { progressState.postValue(Event(true)) }
          .onErrorReturn { throwable ->
            hasError = true
            emptyState.postValue(Event(throwable))
            // Substituting the current cart keeps the stream successful, so subscribeCart still
            // receives a cart instead of an error.
            cartData.value?.successData
          }
          .doFinally { if (!hasError) progressState.postValue(Event(false)) }
      )
    }
  }

  fun checkoutIfAuthorized() {
    // Does nothing unless cartData holds a SuccessState.
    if (cartData.value is LoadState.SuccessState<*>) {
      val authPrice =
        cartData.value?.successData?.total?.authPrice
      val ignorePaidCallback = preferenceStorage.hasSavedProductForReview()
      // A saved product for review, or a total with no authPrice, goes straight to navCart; any
      // non-null authPrice raises authPrompt instead.
      if (ignorePaidCallback || authPrice == null) {
        navigateToCart()
      } else {
        emitEvent(authPrompt)
      }
    }
  }

  /**
   * Makes the same decision as checkoutIfAuthorized but has no SuccessState guard. Its pass branch
   * recomputes packingState instead of navigating; with no cart loaded, authPrice is null and the
   * pass branch is taken.
   */
  fun checkoutOrRequireLogin() {
    val authPrice = cartData.value?.successData?.total?.authPrice
    val ignorePaidCallback = preferenceStorage.hasSavedProductForReview()
    if (ignorePaidCallback || authPrice == null) {
      updateHasPackingState()
    } else {
      emitEvent(loginPrompt)
    }
  }

  fun updateItemById(itemId: String, isDecrement: Boolean = false) {
    val cart = cartData.value?.successData
    // Looks in items first, then notAvailableItems; item stays null when no cart is loaded or
    // neither list has the id.
    val item = cart?.items?.find { it.id == itemId } ?: cart?.notAvailableItems?.find { it.id == itemId }
    var hasError = false
    subscribeCart(
      cartRepository
        .removeFromCart(itemId)
        .onErrorReturn {
          hasError = true
          emptyState.postValue(Event(it))
          cart
        }
        .run { if (cart?.isContainsOneItem == true) doOnSuccess { appendItem.postValue(Event(item)) } else doOnSuccess { dropItem.postValue(Event(item)) } }
        .doOnSubscribe { if (isDecrement) progressState.postValue(Event(true)) }
        .doFinally { if (isDecrement && !hasError) progressState.postValue(Event(false)) }
    )
  }

  fun notifyItemChange(itemId: String, isDecrement: Boolean = false) {
    postEvent(notifyState, itemId to isDecrement)
  }

  fun loadSearchSuggestions(query: String, screenType: ScreenType) {
    val task = LifecycleSingleTask(productRepository.trackViewRecommendation(query, screenType) to MutableLiveData())
    searchTask = task
    startSingleTask(task)
  }

  /**
   * Passes no urlOnCart, so no shared-cart request is started.
   */
  fun refreshCart() {
    loadCart()
  }

  fun addToCart(
    itemId: String,
    quantity: Int = 1,
    shopCode: String? = null,
    uploadCartItemId: String? = null,
    ignorePaidCallback: Boolean? = null
  ) {
    // On failure the error goes to emptyState and the last known cart is substituted, so
    // subscribeCart still gets a cart.
    subscribeCart(
      cartRepository
        .returnToCart(itemId, quantity, shopCode, uploadCartItemId, ignorePaidCallback)
        .onErrorReturn {
          emptyState.postValue(Event(it))
          cartData.value?.successData
        }
    )
  }

  fun navigateToCart() {
    emitEvent(navCart)
  }

  fun refreshCart(ignorePaidCallback: Boolean) {
    // true reloads through loadCartResponse in loadCart; false uses loadCart in
    // loadCartAndSubscribe.
    if (ignorePaidCallback) loadCart() else loadCartAndSubscribe()
  }

  fun updateHasPackingState() {
    // True when any entry in items has a packing with a non-null cartItemId; false when none does
    // or cartData is not a SuccessState. notAvailableItems are not checked.
    val hasEnabledPacking =
      (cartData.value as? LoadState.SuccessState<Cart>)?.data?.items?.any { item -> item.packing?.cartItemId != null } ?: false
    // Uses value rather than postValue, so callers must be on the main thread.
    packingState.value = Event(hasEnabledPacking)
  }

  fun loadRecommendations(block: ProductsBlock) {
    // A block total of 7 gives 7; a null, zero or negative total falls back to
    // DEFAULT_ITEMS_ONPAGE, which is 5.
    val itemsOnPage = block.total?.takeIf { it > 0 } ?: DEFAULT_ITEMS_ONPAGE
    // With a saved product for review, the block ids are used and the local pager is skipped; null
    // or empty ids load nothing.
    if (preferenceStorage.hasSavedProductForReview()) {
      val ids = block.ids
      if (!ids.isNullOrEmpty()) loadProductsByIds(ids, itemsOnPage)
      return
    }
    // Otherwise the ids come from the locally stored viewing products, and an empty result loads
    // nothing.
    val disposable = viewingProductDao.getViewingProductsPager(itemsOnPage)
      .map { localViewingProducts -> localViewingProducts.map { it.productId } }
      .compose(RxUtils.applySchedulers())
      .doAfterSuccess { viewingProductIds ->
        if (viewingProductIds.isNotEmpty()) loadProductsByIds(viewingProductIds, itemsOnPage)
      }
      .subscribe()
    disposables.add(disposable)
  }

  private fun loadProductsByIds(ids: List<String>, itemsOnPage: Int) {
    // Trims the catalog result to itemsOnPage: 8 products with itemsOnPage 5 keep the first 5, and
    // shorter lists pass through unchanged.
    addToLifecycle(
      SingleRequestSubscription(
        catalogRepository.getProductsCompactInfo(ids)
          .map { if (it.size > itemsOnPage) it.subList(0, itemsOnPage) else it } to productsPreview
      )
    )
  }

  private fun loadCartAndSubscribe() {
    // observeOn comes before doAfterSuccess, so setBasketId runs on the main thread.
    val task = LifecycleCompletableTask(
      cartRepository
        .loadCart()
        .observeOn(AndroidSchedulers.mainThread())
        .doAfterSuccess { item -> item.cartNumber?.let { preferenceStorage.setBasketId(it) } } to cartData
    )
    cartRefreshTask = task
    startCompletableTask(task)
  }

  fun loadCart(urlOnCart: String? = null) {
    val cartSingle = cartRepository.loadCartResponse()
      .observeOn(AndroidSchedulers.mainThread())
      .doAfterSuccess { response -> response.cart.cartNumber?.let { preferenceStorage.setBasketId(it) } }

    // A non-null urlOnCart also starts a separate shared-cart request, whose result is paired with
    // appliedPromoState.
    urlOnCart?.let { promoName ->
      val sharedCartTask = SingleRequestSubscription(cartRepository.loadSharedCart(promoName) to appliedPromoState)
      promoTask = sharedCartTask
      addToLifecycle(sharedCartTask)
    }

    // Only the cart part of the response is paired with cartData.
    val loadTask = LifecycleSingleTask(cartSingle.map { it.cart } to cartData)
    cartLoadTask = loadTask
    startSingleTask(loadTask)
  }

  private fun subscribeCart(source: Single<Cart>) {
    // doOnSuccess comes after any onErrorReturn in the callers, so a substituted old cart also
    // rewrites the basket id.
    val wrappedSource = source
      .doOnSuccess { new -> new.cartNumber?.let { preferenceStorage.setBasketId(it) } }
    val task = LifecycleCompletableTask(wrappedSource to cartData)
    cartUpdateTask = task
    startCompletableTask(task)
  }

  fun subscribeToOrders() {
    val task = SingleRequestSubscription(ordersRepository.createOrder() to oneShotStream)
    orderTask = task
    addToLifecycle(task)
  }

  fun subscribeToCartUpdates() {
    // No handle is kept for this task.
    startCompletableTask(LifecycleCompletableTask(cartRepository.clearUnavailableCartItems() to cartData))
  }

  fun loadCartCount() {
    addToLifecycle(SingleRequestSubscription(cartRepository.deleteCoupon() to cartMeta))
  }

  fun applyPromoCode(promoCode: String) {
    val errorData = mutableListOf<Int>()
    // Only blankness is checked, so whitespace-only input is rejected with ERROR_EMPTY_FIELD and
    // no request is made.
    if (promoCode.isBlank()) errorData += ERROR_EMPTY_FIELD
    if (errorData.isNotEmpty()) {
      // Set synchronously with value, so this must run on the main thread; it targets the same
      // field that applyCoupon results are paired with.
      promoError.value =
        Event(
          LoadState
              .ErrorState(
              BadDataException(Errors.createCustomErrors(errorData))
            )
        )
      return
    }

    addToLifecycle(SingleRequestSubscription(cartRepository.applyCoupon(promoCode) to promoError))
  }

  fun postRemoveItem(itemId: String) {
    postEvent(dropById, itemId)
  }

  fun updateItemQuantity(
    itemId: String,
    isDecrement: Boolean,
    onSuccess: () -> Unit,
    onFinally: () -> Unit
  ) {
    // Uses the same callback pattern as selectCartItems, but for a single item id and its
    // isDecrement flag.
    addToLifecycle(
      SingleRequestSubscription(
        cartRepository
          .selectCartItem(itemId, isDecrement)
          .doAfterSuccess { onSuccess.invoke() }
          .doFinally { onFinally.invoke() } to orderRecords
      )
    )
  }

  fun updateSelectedItems() {
    // The selection is captured before the request. With 3 items all selected, isEveryChosen is
    // true; with no loaded cart the check is null against 0, so it is false; an empty items list
    // gives true.
    val cart = (cartData.value as? LoadState.SuccessState<Cart>)?.data
    val selectedItems = cart?.items?.filter { it.isSelected == true }.orEmpty()
    val isEveryChosen = (cart?.items?.size == selectedItems.size)
    val task = LifecycleCompletableTask(
      cartRepository
        .clearCart()
        .doOnSuccess { chosenItems.postValue(Event(selectedItems to isEveryChosen)) } to cartData
    )
    selectionTask = task
    startCompletableTask(task)
  }

  fun loadCartRecommendations() {
    val task = SingleRequestSubscription(productRepository.getRrBlocks(ProductBlocksPlace.CART) to relatedProducts)
    recommendationsTask = task
    addToLifecycle(task)
  }

  companion object {
    private const val ITEMS_ON_PAGE = 20
    private const val DEFAULT_ITEMS_ONPAGE = 5
    private const val ERROR_EMPTY_FIELD = 10004
  }

  fun loadSharedForm(items: List<CartItem>?, summary: CartTotal?) {
    // Each form combines the repository value with the caller's items and summary, either of which
    // may be null.
    val sharedForm = cartRepository.loadCartSharedUrl()
      .map {
        CartSharedForm(it, items, summary)
      }
    val task = SingleRequestSubscription(sharedForm to listingDocs)
    sharedDocsTask = task
    addToLifecycle(task)
  }
}
