/*
 * Backs the product card screen. loadProduct fetches the product and its alternatives together
 * and, once the product is loaded, writes its id, compare status, favorite id and sale flag into
 * LiveData. It then starts either the related blocks or, for a hidden product, the recommendation
 * blocks. The other loaders (blocks, info, consumables, cart, favorites, comparison) each pair an
 * Rx Single with its target LiveData in a LifecycleSingleTask and call trackDisposable, while
 * one-off UI signals go through postEvent into Event-wrapped LiveData. The current product id
 * lives in the SavedStateHandle, and requestProduct gates id-based calls on it being non-blank.
 * The cart passed to setCart feeds a per-product count flow, and two flags limit analytics and
 * viewed-product saving.
 */
package ru.cynetro.vseinstrumenti.ui.product

import io.reactivex.Single
import ru.cynetro.vseinstrumenti.data.model.ProductInfo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import app.mvvm.RxSchedulersKt
import app.mvvm.ioMainObservable
import ru.cynetro.vseinstrumenti.data.analytics.AddToCartType
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Breadcrumb
import ru.cynetro.vseinstrumenti.data.model.Cart
import ru.cynetro.vseinstrumenti.data.model.CommerceType
import ru.cynetro.vseinstrumenti.data.model.CompareStatus
import ru.cynetro.vseinstrumenti.data.model.HiddenProduct
import ru.cynetro.vseinstrumenti.data.model.InfoAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerAction
import ru.cynetro.vseinstrumenti.data.model.PriceInformerActionType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductBlocksPlace
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.Media
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.ProductsBlocks
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.TagPage
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.GetConsumablesRequest
import ru.cynetro.vseinstrumenti.data.remote.response.ProductAlternativesResponse
import ru.cynetro.vseinstrumenti.data.remote.response.ProductType
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.ThrottleLiveData

/**
 * viewingProductDao is the local store of viewed products: loadBlock reads from it for guests, and
 * saveViewingProduct writes to it.
 */
@Suppress("TooManyFunctions")
class ProductViewModel(
    private val analytics: AnalyticsManager,
    private val catalogRepository: CatalogRepository,
    private val comparisonRepository: ComparisonRepository,
    private val favoritesRepository: FavoritesRepository,
    private val preferenceStorage: PreferenceStorage,
    private val blocksRepository: RecommendationRepository,
    private val cartRepository: CartRepository,
    private val viewingProductDao: LocalDataSource,
    private val savedStateHandle: SavedStateHandle,
    private val remoteConfig: RemoteConfigManager
) : BaseViewModel(), LifecycleObserver {

    /**
     * Each handle keeps the latest task of its kind; loadConsumables reads consumablesJob back to
     * clear the previous consumables request before a new one starts.
     */
    private var productLoadJob: LifecycleSingleTask? = null
    private var relatedBlocksJob: LifecycleSingleTask? = null
    private var blocksJob: LifecycleSingleTask? = null
    private var productStateJob: LifecycleSingleTask? = null
    private var favoriteAddJob: LifecycleSingleTask? = null
    private var favoriteRemoveJob: LifecycleSingleTask? = null
    private var compareAddJob: LifecycleSingleTask? = null
    private var compareRemoveJob: LifecycleSingleTask? = null
    private var viewJob: LifecycleSingleTask? = null
    private var consumablesJob: LifecycleSingleTask? = null
    private var productBlocksJob: LifecycleSingleTask? = null

    /**
     * Guards the main-view analytics event in trackProductView; it is set only after that event
     * has actually been passed to analytics.
     */
    private var detailedViewSent = false
    /**
     * Limits saveViewingProduct to one viewed-product write per ViewModel, even when loadProduct
     * runs again for another id, because nothing resets it.
     */
    private var viewingProductSaved = false

    var position: Int = 0

    /**
     * Last category passed to loadConsumables, updated even when the result then comes from the
     * cache or no product id is available.
     */
    var consumablesCategoryId: String? = null
        private set

    /**
     * Set from updateCartItem's updating argument just before its request and reset to false by
     * updateCart; the screen can read it but not write it.
     */
    var isCartUpdating = false
        private set

    val favoriteAddLive = MutableLiveData<LoadState<Any>>()
    val favoriteRemoveLive = MutableLiveData<LoadState<Any>>()
    /**
     * Restored from the SavedStateHandle under FAVORITE_ID with an empty-string default;
     * loadProduct and refreshProductState post a loaded ProductLight's favorite id here.
     */
    val favoriteIdLive = savedStateHandle.getLiveData<String?>("FAVORITE_ID", "")
    private val viewingProductsLive = viewingProductDao.getViewingProducts()
    val compareAddLive = MutableLiveData<LoadState<Any>>()
    val compareRemoveLive = MutableLiveData<LoadState<Any>>()
    /**
     * Compare status, NONE when the product reports none, paired with the collection id that
     * removeFromComparison needs.
     */
    val compareStatusLive = MutableLiveData<Pair<CompareStatus, String?>>()
    /**
     * Fed by both loadProduct and refreshProductState, so a state refresh replaces the loaded
     * product with the freshly fetched one.
     */
    val productLive = MutableLiveData<LoadState<ProductType>>()
    /**
     * Set directly inside loadProduct's zip. It receives a success even when the alternatives call
     * failed, and in that case it carries a response built from two nulls.
     */
    val alternativesLive = MutableLiveData<LoadState<ProductAlternativesResponse>>()
    val relatedBlocksLive = MutableLiveData<LoadState<ProductsBlocks>>()
    /** Events the card observes (ProductsBlocksObserver, WriteReviewClickObserver, SaleNavigationListener, DiscussionsListener,
     *  QuantityChangeListener); nothing in the tree posts them yet. */
    val alternativesBlocksLive = MutableLiveData<Event<LoadState<*>>>()
    val writeReviewLive = MutableLiveData<Event<Any?>>()
    val saleNavigationLive = MutableLiveData<Event<Any?>>()
    val discussionsLive = MutableLiveData<Event<Any?>>()
    /** The card's info block (documents, reviews and questions, manufacturer): products/{id}/info/. */
    val productInfoLive = MutableLiveData<LoadState<ProductInfo>>()
    val blocksLive = MutableLiveData<LoadState<ProductsBlocks>>()
    val additionalBlocksLive = MutableLiveData<LoadState<ProductsBlocks>>()
    /**
     * Target of fetchAlternatives: product info for a block's ids, cut down to the block's limit.
     */
    val productsBlocksLive = MutableLiveData<LoadState<List<Product>>>()
    val consumablesLive = MutableLiveData<LoadState<List<Product>>>()
    /**
     * Filled through loadHiddenProductBlocks, which loadProduct calls only when the product comes
     * back as a HiddenProduct.
     */
    var recommendationBlocksLive = MutableLiveData<LoadState<RRBlocksResponse>>()
        private set
    val cartLive = MutableLiveData<LoadState<Cart>>()
    /**
     * Shared by every cart mutation that goes through executeCartRequest, so it holds the state of
     * whichever cart request ran last.
     */
    val cartUpdateLive = MutableLiveData<LoadState<Any>>()
    val retryLive = MutableLiveData<Event<Unit>>()
    val cancelLive = MutableLiveData<Event<Unit>>()
    val addToCartTypeLive = MutableLiveData<Event<AddToCartType>>()
    val refreshBlocksLive = MutableLiveData<Event<Unit>>()
    val scrollLive = MutableLiveData<Event<Unit>>()
    val productLightLive = MutableLiveData<Event<ProductLight>>()
    val addToCartLive = MutableLiveData<Event<AddToCartType>>()
    val tagPageGroupsLive = MutableLiveData<Event<List<TagPageGroup>>>()
    val tagPagesLive = MutableLiveData<Event<TagPage>>()
    val breadcrumbLive = MutableLiveData<Event<Breadcrumb>>()
    val mediaLive = MutableLiveData<Event<ProductMedia>>()
    val reloadLive = MutableLiveData<Event<Unit>>()
    val pendingLive = MutableLiveData<Event<Unit>>()
    val refreshLive = MutableLiveData<Event<Unit>>()
    val hintLive = MutableLiveData<Event<Unit>>()
    val redirectLive = MutableLiveData<Event<Redirect>>()
    val infoLive = MutableLiveData<Event<Unit>>()
    val infoActionLive = MutableLiveData<Event<InfoAction>>()
    val priceInformerLive = MutableLiveData<Event<PriceInformerAction>>()
    val priceInformerTypeLive = MutableLiveData<Event<PriceInformerActionType>>()
    private val pendingActionLive = MutableLiveData<Event<Unit>>()
    val throttledBlocksLive = ThrottleLiveData<Event<List<ProductMedia>>>(viewModelScope)
    val throttledPairsLive = ThrottleLiveData<Event<Pair<Int, List<ProductMedia>>>>(viewModelScope)
    val throttledAlternativePairsLive = ThrottleLiveData<Event<Pair<Int, List<Media>>>>(viewModelScope)
    val blocksPairLive = MutableLiveData<Event<Pair<String?, String?>>>()
    val primaryActionLive = MutableLiveData<Event<Unit>>()
    val secondaryActionLive = MutableLiveData<Event<Unit>>()
    val consumablesCategoryLive = MutableLiveData<Event<String>>()
    val actionBlockLive = MutableLiveData<Event<ProductButtonAction>>()
    val errorLive = MutableLiveData<Event<Unit>>()
    val saleLive = MutableLiveData<Event<Boolean>>()
    val specificationsLive = MutableLiveData<Event<Unit>>()
    /**
     * Source for currentProductId and requestProduct, stored under PRODUCT_ID with an empty
     * default. loadProduct sets it at once, then posts the id that the server returned for a
     * ProductLight.
     */
    val productIdLive = savedStateHandle.getLiveData<String?>("PRODUCT_ID", "")

    // Consumables already loaded, keyed by category
    private val consumablesCache = HashMap<String, List<Product>>()

    /**
     * Starts false and changes only through setLoadingState; outside code sees it read-only as
     * loadingFlow.
     */
    private val loadingStateFlow = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingStateFlow.asStateFlow()

    /**
     * Product ids already reported by trackProductView for non-main views. Being a set of nullable
     * strings, it also records a null id, so even that is reported at most once.
     */
    private val sentIds = HashSet<String?>()

    /**
     * Empty string when the saved id is null; setCart uses it to match cart lines to this product.
     */
    val currentProductId: String
        get() = productIdLive.value ?: ""

    /**
     * Asks for PRODUCT-place recommendation blocks for whatever id productIdLive holds. When
     * called from loadProduct, that is the id just requested, since a HiddenProduct posts no new
     * id.
     */
    private fun loadHiddenProductBlocks() {
        LifecycleSingleTask(
            blocksRepository.getRrBlocks(ProductBlocksPlace.PRODUCT, productIdLive.value) to recommendationBlocksLive
        ).also { productBlocksJob = it }.trackDisposable()
    }

    /**
     * Drops null ids before asking for product info, treats a null result as an empty list and
     * keeps at most maxSize items. For example, 8 products with maxSize 5 leave the first 5.
     */
    private fun fetchAlternatives(ids: List<String?>, maxSize: Int) {
        val single = catalogRepository.getProductsInfo(ids.filterNotNull()).map { products -> products.orEmpty().takeFirst(maxSize) }
        LifecycleSingleTask(single to productsBlocksLive).trackDisposable()
    }

    /**
     * Returns the receiver itself when it already fits, otherwise a subList view of its first
     * maxSize items rather than a copy.
     */
    private fun <T> List<T>.takeFirst(maxSize: Int): List<T> = if (this.size > maxSize) this.subList(0, maxSize) else this

    /**
     * Every cart mutation in this class ends here, so all of them report to the same
     * cartUpdateLive.
     */
    private fun executeCartRequest(single: Single<out Any>) {
        LifecycleSingleTask(single to cartUpdateLive).trackDisposable()
    }

    /**
     * Region id sent with the consumables request, read from remoteConfig on every call.
     */
    private fun getRegionId(): Long? = remoteConfig.getRecyclingBestPricesOrZero()

    /**
     * Falls back to the saved id only when productId is null, and runs action only for a non-blank
     * id; otherwise nothing happens and no error is posted. For example, productId "" is not null,
     * so it is used instead of the saved id, fails the blank check, and action is skipped.
     */
    fun requestProduct(productId: String? = null, action: (String) -> Unit) {
        val id = productId ?: productIdLive.value
        if (id != null && !id.isBlank()) {
            action(id)
        }
    }

    fun retry() = postEvent(retryLive)

    fun refreshLayout() = postEvent(refreshLive)

    fun refreshBlocks() = postEvent(refreshBlocksLive)

    fun emitScroll() = postEvent(scrollLive)

    // The card's "all specifications" click; the screen opens them from the loaded product.
    fun openSpecifications() = postEvent(specificationsLive)

    fun emitHint() = postEvent(hintLive)

    /**
     * Authorized users get reloadLive and guests get pendingLive; each call posts exactly one of
     * the two.
     */
    fun reloadActions() {
        if (preferenceStorage.isAuthorized()) {
            postEvent(reloadLive)
            return
        }
        postEvent(pendingLive)
    }

    fun reloadData() = postEvent(cancelLive)

    /**
     * Stores the state as given. Only a success with items recomputes the count, by summing the
     * quantities of lines whose productId matches the current product: lines of 2 and 1 for this
     * product plus 4 for another give 3. Loading or error states leave the previous count in
     * place.
     */
    fun setCart(cart: LoadState<Cart>) {
        cartLive.value = cart
        cart.getSuccessData()?.items?.let { items -> countStateFlow.update { items.filter { it.productId == currentProductId }.sumOf { it.quantity } } }
    }

    /**
     * Starts at 0 and is written only by setCart.
     */
    private val countStateFlow = MutableStateFlow(0)

    /** How many of this product the cart holds: the label dialogs keep their quantity/count terms up to date with it. */
    fun getCountFlow(): StateFlow<Int> = countStateFlow.asStateFlow()

    fun setLoadingState(isLoading: Boolean) {
        loadingStateFlow.update { isLoading }
    }

    /**
     * Re-sends the loaded product as a ProductLight event; nothing is posted while loading, on
     * error, or for a HiddenProduct.
     */
    fun emitSelectedProduct() {
        if (productLive.value is LoadState.SuccessState<*>) {
            val type = (productLive.value as LoadState.SuccessState<*>).data as ProductType
            if (type is ProductLight) postEvent(productLightLive, type)
        }
    }

    /**
     * Posts to addToCartTypeLive; emitAddToCartType below posts to addToCartLive, a different
     * LiveData.
     */
    fun emitAddToCart(type: AddToCartType) {
        postEvent(addToCartTypeLive, type)
    }

    fun emitAddToCartType(type: AddToCartType) {
        postEvent(addToCartLive, type)
    }

    fun emitTagPage(tagPage: TagPage) {
        postEvent(tagPagesLive, tagPage)
    }

    fun emitMedia(media: ProductMedia) {
        postEvent(mediaLive, media)
    }

    fun emitRedirect(redirect: Redirect) {
        postEvent(redirectLive, redirect)
    }

    /**
     * Wraps the single group in a one-element list, because tagPageGroupsLive carries lists.
     */
    fun emitTagPageGroup(tagPageGroup: TagPageGroup) {
        postEvent(tagPageGroupsLive, arrayListOf(tagPageGroup))
    }

    fun emitBreadcrumb(breadcrumb: Breadcrumb) {
        postEvent(breadcrumbLive, breadcrumb)
    }

    fun emitInfoAction(infoAction: InfoAction) {
        postEvent(infoActionLive, infoAction)
    }

    fun emitPriceInformerType(priceInformerActionType: PriceInformerActionType) {
        postEvent(priceInformerTypeLive, priceInformerActionType)
    }

    fun emitPriceInformer(action: PriceInformerAction) {
        postEvent(priceInformerLive, action)
    }

    fun emitThrottledBlocks(blocks: List<ProductMedia>) {
        postEvent(throttledBlocksLive, blocks)
    }

    /**
     * Sends the position and its list together as one Pair on throttledPairsLive, so both reach
     * the observer in the same event.
     */
    fun emitBlockPairs(position: Int, pairs: List<ProductMedia>) {
        postEvent(throttledPairsLive, position to pairs)
    }

    fun emitAlternativePairs(position: Int, pairs: List<Media>) {
        postEvent(throttledAlternativePairsLive, position to pairs)
    }

    /**
     * id defaults to null but position has no default, so callers that omit id must name position.
     */
    fun emitCurrentProductId(id: String? = null, position: String?) {
        postEvent(blocksPairLive, id to position)
    }

    /**
     * Bundles every argument into one ProductButtonAction. Only commerceType lacks a default, so
     * passing just commerceType means the MAIN block's PRIMARY action, with no cart type and flag
     * false.
     */
    fun emitActionBlock(
        blockType: ProductActionBlockType = ProductActionBlockType.MAIN,
        type: BlockActionType = BlockActionType.PRIMARY,
        addToCartType: AddToCartType? = null,
        flag: Boolean = false,
        commerceType: CommerceType?,
        from: FromDetailed? = null
    ) {
        postEvent(actionBlockLive, ProductButtonAction(blockType, type, addToCartType, flag, commerceType, from))
    }

    /**
     * Stores the id before any request so that currentProductId and requestProduct see it while
     * loading; an empty screenPosition is sent as a null source.
     */
    fun loadProduct(id: String, screenPosition: String? = null, from: ScreenType? = null) {
        productIdLive.value = id
        val source = screenPosition?.takeIf { it.isNotEmpty() }
        // Runs on the main thread after the product arrives. For a ProductLight, it posts the
        // server's id, saves the view once, posts compare and favorite state, and sets the sale
        // event to true when the sale has no switcher. It then loads related blocks for the
        // requested id. A HiddenProduct instead triggers the recommendation blocks.
        val productSingle = catalogRepository.getProduct2(id, source)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doAfterSuccess { type: ProductType? ->
                if (type is ProductLight) {
                    productIdLive.postValue(type.id)
                    saveViewingProduct(type.id)
                    val status = type.compareStatus ?: CompareStatus.NONE
                    compareStatusLive.postValue(status to type.collectionId)
                    favoriteIdLive.postValue(type.favoriteId)
                    saleLive.value = Event(type.sale?.switcher == null)
                    loadRelatedBlocks(id)
                } else if (type is HiddenProduct) {
                    loadHiddenProductBlocks()
                }
            }
        // A failed alternatives call becomes an empty response, so the zip below still completes
        // and the card loads without alternatives.
        val alternativesSingle = catalogRepository.getProductAlternatives(id).onErrorReturn { ProductAlternativesResponse(null, null) }
        // Emits only when both calls succeed. The alternatives go to alternativesLive inside
        // doOnSuccess, before the product is passed on. A null product type throws at the !! map,
        // which turns the whole single into an error.
        val single = Single.zip(productSingle, alternativesSingle) { type: ProductType?, response: ProductAlternativesResponse -> type to response }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { pair -> alternativesLive.value = LoadState.success(pair.second) }
            .map { pair -> pair.first!! }
        LifecycleSingleTask(single to productLive).also { productLoadJob = it }.trackDisposable()
    }

    /**
     * Reloads with default arguments, so no earlier screen position or screen type is carried
     * over.
     */
    fun reloadProduct() {
        requestProduct { loadProduct(it) }
    }

    /**
     * Fetches the product without a source and refreshes its id, compare and favorite state.
     * Unlike loadProduct, it saves no view, loads no blocks or alternatives, and sets no sale
     * event; a null result fails the single through !!.
     */
    fun refreshProductState() {
        requestProduct { id ->
            val single = catalogRepository.getProduct2(id).map { it!! }.doOnSuccess { type ->
                if (type is ProductLight) {
                    productIdLive.postValue(type.id)
                    val status = type.compareStatus ?: CompareStatus.NONE
                    compareStatusLive.postValue(status to type.collectionId)
                    favoriteIdLive.postValue(type.favoriteId)
                }
            }
            LifecycleSingleTask(single to productLive).also { productStateJob = it }.trackDisposable()
        }
    }

    /**
     * Empties the consumables cache first, so consumables cached for an earlier product are
     * fetched again.
     */
    fun loadRelatedBlocks(id: String) {
        consumablesCache.clear()
        val single = catalogRepository.getProductRecommendations(id)
        LifecycleSingleTask(single to relatedBlocksLive).also { relatedBlocksJob = it }.trackDisposable()
    }

    fun loadProductInfo(id: String) {
        LifecycleSingleTask(catalogRepository.getProductInfo(id) to productInfoLive).trackDisposable()
    }

    /** Loads the info block again for the current product (its retry row). */
    fun reloadContent() = requestProduct { loadProductInfo(it) }

    /**
     * Shares blocksJob with loadBlocks, so the handle keeps whichever of the two started last.
     */
    fun loadAdditionalBlocks(id: String) {
        val single = catalogRepository.getProductBlocks(id)
        LifecycleSingleTask(single to additionalBlocksLive).also { blocksJob = it }.trackDisposable()
    }

    /**
     * Fetches recommendations and extra blocks together and concatenates them, recommendations
     * first. A null list on either side is skipped, and a failure on either side fails the whole
     * result. For example, 2 and 3 blocks give one list of 5.
     */
    fun loadBlocks(id: String) {
        val mainBlocks = catalogRepository.getProductRecommendations(id)
        val additionalBlocks = catalogRepository.getProductBlocks(id)
        val combined = mainBlocks.zipWith(additionalBlocks) { first: ProductsBlocks, second: ProductsBlocks ->
            val list = ArrayList<ProductsBlock>()
            first.productsBlocks?.let { list.addAll(it) }
            second.productsBlocks?.let { list.addAll(it) }
            ProductsBlocks(list)
        }
        LifecycleSingleTask(combined to blocksLive).also { blocksJob = it }.trackDisposable()
    }

    /**
     * The limit is the block's total when positive, otherwise 5: a total of 0 or null gives 5, and
     * 12 gives 12. Authorized users get the block's own ids; guests get ids from locally saved
     * viewed products, at most limit of them.
     */
    fun loadBlock(block: ProductsBlock) {
        val limit = block.total?.takeIf { it > 0 } ?: 5
        if (preferenceStorage.isAuthorized()) {
            val ids = block.ids
            if (!ids.isNullOrEmpty()) {
                fetchAlternatives(ids, limit)
            }
            return
        }
        // Reads on IO and hands results to the main thread via ioMainObservable, then calls
        // fetchAlternatives after success. An empty local history requests nothing. The
        // subscription is added to disposables.
        val disposable = viewingProductDao.getViewingProducts(limit)
            .map { entities -> entities.map { it.productId } }
            .compose(ioMainObservable())
            .doAfterSuccess { ids ->
                if (ids.isNotEmpty()) {
                    fetchAlternatives(ids, limit)
                }
            }
            .subscribe()
        disposables.add(disposable)
    }

    fun loadConsumables(categoryId: String, productId: String?) {
        if (consumablesCategoryId != categoryId) {
            consumablesCategoryId = categoryId
        }
        // A cached category answers at once with a success state and a category event, without any
        // request.
        val cached = consumablesCache[categoryId]
        if (cached != null) {
            consumablesLive.value = LoadState.SuccessState(cached)
            postEvent(consumablesCategoryLive, categoryId)
            return
        }
        // Without a usable product id nothing is requested, although consumablesCategoryId has
        // already been updated above.
        requestProduct(productId) { id ->
            val request = GetConsumablesRequest(categoryId, 5, 0, getRegionId())
            // Clears the previous consumables task before starting another, so only the newest
            // category's request stays tracked in consumablesJob.
            consumablesJob?.clearDisposable()
            // A null list is cached as empty, so a category with no consumables is not requested
            // again until loadRelatedBlocks clears the cache.
            val single = catalogRepository.getConsumablesInfo(id, request).map { it.orEmpty() }.doAfterSuccess { list ->
                consumablesCache[categoryId] = list
                postEvent(consumablesCategoryLive, categoryId)
            }
            LifecycleSingleTask(single to consumablesLive).also { consumablesJob = it }.trackDisposable()
        }
    }

    /**
     * Writes through ioMainCompletable and sets the flag right away, before the write finishes. A
     * null or empty id neither writes nor sets the flag, so a later call can still save one.
     */
    fun saveViewingProduct(id: String?) {
        if (!viewingProductSaved && !id.isNullOrEmpty()) {
            val disposable = io.reactivex.Completable.fromCallable { viewingProductDao.putViewingProduct(id) }
                .compose(RxSchedulersKt.ioMainCompletable())
                .subscribe()
            disposables.add(disposable)
            viewingProductSaved = true
        }
    }

    /**
     * A null favoriteId adds the product. Any other value removes it, including the empty string
     * that favoriteIdLive holds by default.
     */
    fun toggleFavorite(favoriteId: String?) {
        requestProduct { id ->
            if (favoriteId == null) {
                LifecycleSingleTask(favoritesRepository.addToFavorites(id) to favoriteAddLive).also { favoriteAddJob = it }.trackDisposable()
            } else {
                LifecycleSingleTask(favoritesRepository.removeFromFavorites(id, favoriteId) to favoriteRemoveLive).also { favoriteRemoveJob = it }.trackDisposable()
            }
        }
    }

    fun addToComparison(id: String) {
        LifecycleSingleTask(comparisonRepository.addToComparison(id) to compareAddLive).also { compareAddJob = it }.trackDisposable()
    }

    /**
     * A null collection id is sent as an empty string.
     */
    fun removeFromComparison(id: String, collectionId: String?) {
        LifecycleSingleTask(comparisonRepository.deleteComparisonProduct(id, collectionId.orEmpty()) to compareRemoveLive).also { compareRemoveJob = it }.trackDisposable()
    }

    fun addToCart(productId: String) {
        executeCartRequest(cartRepository.addProductToCart(productId))
    }

    /**
     * With both ids, the two adds run through zip and the second result is posted; with one id,
     * only that add runs; with neither, nothing is sent.
     */
    fun addProductsToCart(firstId: String?, secondId: String?) {
        val firstSingle = if (firstId != null) cartRepository.addProductToCart(firstId) else null
        val secondSingle = if (secondId != null) cartRepository.addProductToCart(secondId) else null
        if (firstId != null && secondId != null) {
            executeCartRequest(Single.zip(firstSingle, secondSingle) { _: Any, cart: Any -> cart })
            return
        }
        if (firstId != null) {
            executeCartRequest(cartRepository.addProductToCart(firstId))
            return
        }
        if (secondId != null) {
            executeCartRequest(cartRepository.addProductToCart(secondId))
        }
    }

    /**
     * Looks the line up by cart item id in the last cart state; a missing line counts as 0. Only a
     * positive quantity that differs from the current one is sent. For example, with a current
     * quantity of 2, a quantity of 3 is sent, while 2, 0 or null posts errorLive instead.
     */
    fun updateCartItem(id: String, quantity: Int?, updating: Boolean = false) {
        val item = cartLive.value?.getSuccessData()?.items?.firstOrNull { it.id == id }
        val currentQuantity = item?.quantity ?: 0
        if (quantity != null && currentQuantity != quantity && quantity > 0) {
            isCartUpdating = updating
            executeCartRequest(cartRepository.setInCart(id, quantity))
            return
        }
        postEvent(errorLive)
    }

    fun deleteFromCart(cartItemId: String) {
        executeCartRequest(cartRepository.removeFromCart(cartItemId))
    }

    /**
     * Removes the product's regular and sale cart lines, whichever ids are given, one after the
     * other; the cart after the last removal is posted. Two null ids send nothing.
     */
    fun deleteProductAndSaleFromCart(cartItemId: String?, saleCartItemId: String?) {
        val removals = listOfNotNull(cartItemId, saleCartItemId).map { cartRepository.removeFromCart(it) }
        if (removals.isEmpty()) return
        // Because concat subscribes to the next removal only after the previous one succeeds, a
        // failed first removal skips the second and fails the request.
        executeCartRequest(Single.concat(removals).lastOrError())
    }

    /**
     * Resets isCartUpdating, then adds one product and sets another line's quantity together
     * through zip, posting the update's result. An amount of 0 is still sent; only a negative
     * amount posts errorLive.
     */
    fun updateCart(addedId: String, updatedId: String, amount: Int) {
        isCartUpdating = false
        if (amount >= 0) {
            val addSingle = cartRepository.addProductToCart(addedId)
            val updateSingle = cartRepository.setInCart(updatedId, amount)
            executeCartRequest(Single.zip(addSingle, updateSingle) { _: Any, cart: Any -> cart })
            return
        }
        postEvent(errorLive)
    }

    // The main view is tracked once per screen, the others once per product id
    fun trackProductView(isMainView: Boolean, screenType: ScreenType?, from: FromDetailed?, productId: String?, label: String?, value: String?) {
        // A null screenType or from returns before tracking. For the main view the flag then stays
        // unset, so a later call can still send the event.
        if (isMainView) {
            if (!detailedViewSent) {
                analytics.trackViewIndividualAnalogItem(screenType ?: return, from ?: return, productId, label, value)
                detailedViewSent = true
                return
            }
        } else if (sentIds.add(productId)) {
            analytics.trackViewIndividualAnalogItem(screenType ?: return, from ?: return, productId, label, value)
        }
    }

    /**
     * The result goes into a new MutableLiveData that nothing else references, so only the request
     * itself has an effect; each call replaces viewJob.
     */
    fun sendView(id: String, screenType: ScreenType? = null) {
        LifecycleSingleTask(blocksRepository.trackViewRecommendation(id, screenType) as Single<out Any> to MutableLiveData<LoadState<Any>>()).also { viewJob = it }.trackDisposable()
    }

    companion object
}
