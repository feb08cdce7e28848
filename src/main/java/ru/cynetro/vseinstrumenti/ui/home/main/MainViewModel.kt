/*
 * Runs the main screen: it fetches the main page, builds a skeleton list of its content blocks,
 * and loads each block's products, lazy content or recently viewed products into LiveData fields.
 * buildMainItems must publish the skeleton list before any per-block load, because loadItem looks
 * blocks up there. Per-block requests are collected in subscriptions, which both page reloads
 * dispose and empty before fetching the page again. updateItemStatus keeps an ordered list of
 * block statuses and turns empty results into removal events. As a lifecycle observer, on create
 * it posts a reload signal either at once or after a countdown that onPause cancels.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.TimeUnit
import app.mvvm.LifecycleSingleTask as MaybeRequestSubscription
import app.mvvm.LoadState
import io.reactivex.Single
import app.mvvm.SingleRequestSubscription
import app.mvvm.ioMainObservable
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.SpecialProduct
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.TrackAdvertEvent
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItemType
import ru.cynetro.vseinstrumenti.data.remote.response.getElementId
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

/**
 * It must be added to a lifecycle as a DefaultLifecycleObserver, or onCreate and onPause never run
 * and no reload signal is scheduled.
 */
class MainViewModel(
    private val mainRepository: MainPageRepository,
    private val productsRepository: RecommendationRepository,
    private val catalogRepository: CatalogRepository,
    private val database: LocalDataSource,
    private val preferences: PreferenceStorage
) : BaseViewModel(), DefaultLifecycleObserver {

    lateinit var analyticsManager: AnalyticsManager

    val viewingProductsLiveData = database.getRegionLiveData()
    /** Таймер до показа баннера оценки с момента последнего запуска приложения */
    private var timer: CountDownTimer? = null

    /**
     * Ticks once a second but does nothing on each tick; only the end matters, when it posts the
     * reload signal through the owning view model.
     */
    class RefreshTimer(
        millis: Long,
        private val viewModel: MainViewModel
    ) : CountDownTimer(millis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            viewModel.postRefreshSignal()
        }
    }

    val cartLiveData = database.getMainPopupLiveData()

    // region main
    val bannerItemsLiveData = MutableLiveData<LoadState<SpecialProduct>>()
    val mainPageLiveData = MutableLiveData<Event<LoadState<MainPage>>>()
    val pagingLiveData = MutableLiveData<Event<List<MainPageItem>>>()
    /**
     * Every request from loadProductsByIds shares this LiveData, so each value pairs the trimmed
     * product list with its block id, which observers need to route the result.
     */
    val lazyProductsLiveData = MutableLiveData<Event<LoadState<Pair<List<Product>, String?>>>>()

    val trackAdvertLiveData = MutableLiveData<Event<TrackAdvertEvent>>()

    val refreshLiveData = MutableLiveData<Event<Unit>>()

    fun requestRefresh() {
        postEvent(refreshLiveData)
    }

    val categoryLiveData = MutableLiveData<Event<String?>>()

    val redirectLiveData = MutableLiveData<Event<Redirect>>()

    val reloadLiveData = MutableLiveData<Event<Unit>>()
    val mainItemsLiveData = MutableLiveData<List<MainPageSkeletonItem>>()
    /**
     * Holds the per-block requests started by loadItem and loadProductsByIds; refreshMainPage and
     * reloadMainPage dispose each one and clear the list.
     */
    val subscriptions = mutableListOf<SingleRequestSubscription>()
    private val itemsStateLiveData = MutableLiveData<Event<List<Pair<MainPageItem, MainItemStatus>>>>()
    /**
     * Block statuses in the order first reported, matched by element id; updateItemStatus is the
     * only writer.
     */
    private val items = mutableListOf<Pair<MainPageItem, MainItemStatus>>()

    private fun loadViewingProducts(block: ProductsBlock) {
        // A positive total wins, otherwise 6: total 12 gives 12, total 0 or null gives 6. This
        // value is used only when a product saved for review exists, and then the block's own ids
        // are loaded and the local history is not read.
        val pageSize = block.total?.takeIf { it > 0 } ?: MAX_VISIBLE_ITEMS
        if (preferences.hasSavedProductForReview()) {
            val ids = block.ids
            if (!ids.isNullOrEmpty()) {
                loadProductsByIds(ids, pageSize, block.id)
            } else {
                postRemovedId(block.id)
            }
            return
        }
        // Otherwise up to cachedCount entries of the local viewing history are read (6 when it is
        // null), reduced to product ids and passed to handleViewingProducts on the main thread.
        val cacheLimit = block.cachedCount ?: MAX_VISIBLE_ITEMS
        val disposable = database.getViewingProductsPager(cacheLimit)
            .map { list -> list.map { it.productId } }
            .compose(ioMainObservable())
            .doOnSuccess { ids -> handleViewingProducts(cacheLimit, block, ids) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * An empty history removes the block instead of showing it empty; otherwise the ids are loaded
     * and cut to cacheLimit.
     */
    private fun handleViewingProducts(cacheLimit: Int, block: ProductsBlock, ids: List<String>) {
        if (ids.isNotEmpty()) loadProductsByIds(
            ids,
            cacheLimit,
            block.id
        ) else postRemovedId(block.id)
    }

    val removedItemIdLiveData = MutableLiveData<Event<String?>>()

    private fun postRemovedId(id: String?) {
        removedItemIdLiveData.fireOneShotEvent(id)
    }

    /**
     * Called by scheduleRefreshIfDue directly and by RefreshTimer.onFinish, so the reload event
     * comes either at once or when the countdown ends.
     */
    private fun postRefreshSignal() {
        postEvent(reloadLiveData)
    }

    /**
     * The timer is stored so that onPause can cancel it.
     */
    private fun startTimer(millis: Long) {
        timer = RefreshTimer(millis, this).apply { start() }
    }

    /**
     * Вызывать при запуске приложения.
     * Определяет нужно ли показывать баннер оценки на главном экране:
     * - прошло ли 30 дней с последнего показа
     * - достаточно ли было времени проведено в приложении
     */
    private fun scheduleRefreshIfDue() {
        val cooldownMs = TimeUnit.DAYS.toMillis(30)
        // cooldownMs is 2,592,000,000; if the last stored time is 10 days ago the difference is
        // smaller and nothing is scheduled.
        val cooldownOver = System.currentTimeMillis() - preferences.getAppReviewShownLastTime() >= cooldownMs
        if (!cooldownOver) return
        val requiredMs = TimeUnit.MINUTES.toMillis(REVIEW_BANNER_SHOW_AFTER_INITIAL_MINUTES)
        val sessionDuration = preferences.getSessionDurationMs()

        // requiredMs is 300,000. A session of 120,000 ms starts a 180,000 ms timer; 300,000 ms or
        // more posts the reload signal immediately.
        when {
            sessionDuration < requiredMs -> startTimer(requiredMs - sessionDuration)
            else -> postRefreshSignal()
        }
    }

    /**
     * Callers use this only when a block has no positive total: PROMO_PRODUCT_BLOCK then shows 20
     * products, any other type 6.
     */
    private fun pageSizeFor(item: MainPageItem): Int {
        return if (item.itemType == MainPageItemType.PROMO_PRODUCT_BLOCK) 20 else MAX_VISIBLE_ITEMS
    }

    private fun loadItem(item: MainPageItem, refresh: Boolean) {
        // An item with no element id, or one missing from the current skeleton list, is skipped
        // without a request.
        val elementId = item.getElementId() ?: return
        val skeletonItem = mainItemsLiveData.value?.toMutableList()
            ?: mutableListOf()
        val skeletonIndex = skeletonItem.find { it.mainPageItem.getElementId() == item.getElementId() } ?: return
        val products = item.productBlock
        // Branch order picks the source. A block with ids is loaded by id even if it is also lazy
        // or a viewing block. A lazy item without ids fetches its element. The viewing history
        // comes last.
        if (products != null && !products.ids.isNullOrEmpty()) {
            val takeCount = products.total?.takeIf { it > 0 } ?: pageSizeFor(item)
            loadBlockProducts(products, takeCount)
        } else if (item.isLazy == true) {
            // The lazy element's result goes to the LiveData of the item's own skeleton entry, and
            // only this request receives the refresh flag.
            val doell = mainRepository.getLazyElement(elementId) to skeletonIndex.liveData
            val observable = SingleRequestSubscription(doell, refresh)
            subscriptions.add(observable)
            observable.trackDisposable()
            skeletonItem[skeletonItem.indexOf(skeletonIndex)] = MainPageSkeletonItem(skeletonIndex.liveData, item)
        } else if (item.productBlock?.isViewingProductsBlock == true) {
            loadViewingProducts(item.productBlock)
        }
    }

    private fun loadBlockProducts(block: ProductsBlock, takeCount: Int) {
        val ids = block.ids
        if (!ids.isNullOrEmpty()) {
            loadProductsByIds(ids, takeCount, block.id)
        } else {
            postRemovedId(block.id)
        }
    }

    /**
     * For example, 10 returned products with takeCount 6 leave the first 6, tagged with blockId.
     */
    private fun loadProductsByIds(ids: List<String>, takeCount: Int, blockId: String?) {
        val doell = catalogRepository.getProductsCompactInfo(ids)
            .map { pairWithLimit(takeCount, blockId, it) } to lazyProductsLiveData
        val observable = SingleRequestSubscription(doell)
        subscriptions.add(observable)
        observable.trackDisposable()
    }

    val itemsState: MutableLiveData<Event<List<Pair<MainPageItem, MainItemStatus>>>> get() = itemsStateLiveData

    fun markLastRefresh() {
        preferences.setMainLoginSuggestionClosedLastTime(System.currentTimeMillis())
    }

    /**
     * Inside this method the parameter is copied into a var so it can be downgraded to DELETE.
     */
    fun updateItemStatus(item: MainPageItem, status: MainItemStatus) {
        var status = status
        var alreadyLoaded = false
        val elementId = item.getElementId()
        val index = items.indexOfFirst { it.first.getElementId() == elementId }
        // A successful actions block with no actions, or an orders and sales feed with both feeds
        // empty, becomes DELETE so the block disappears.
        if (status == MainItemStatus.SUCCESS
            && item.itemType == MainPageItemType.OUR_ACTIONS
            && item.ourActionsBlock?.actions.isNullOrEmpty()
        ) {
            status = MainItemStatus.DELETE
        }

        if (status == MainItemStatus.SUCCESS && item.itemType == MainPageItemType.ORDERS_AND_SALES_FEED
                && item.ordersAndSalesFeedBlock?.ordersFeed.isNullOrEmpty()
                && item.ordersAndSalesFeedBlock?.salesGroupFeed.isNullOrEmpty()) {
            status = MainItemStatus.DELETE
        }
        // On success a viewing block is preferred over a block that has ids but no products yet;
        // either one starts a product load, and its status entry is then dropped because the
        // products arrive through lazyProductsLiveData.
        if (status == MainItemStatus.SUCCESS) {
            val viewingBlock = item.productBlock?.takeIf { it.isViewingProductsBlock == true }
            val apiBlock = item.productBlock
                ?.takeIf { !it.ids.isNullOrEmpty() && it.products.isNullOrEmpty() }
            if (viewingBlock != null) {
                loadViewingProducts(viewingBlock)
                alreadyLoaded = true
            } else if (apiBlock != null) {
                val takeCount = apiBlock.total?.takeIf { it > 0 } ?: pageSizeFor(item)
                loadBlockProducts(apiBlock, takeCount)
                alreadyLoaded = true
            }
        }
        // The first report for an id appends it and a later report replaces it in place; a copy of
        // the list is posted, so later edits do not touch the posted value.
        if (status != MainItemStatus.DELETE) {
            when {
                alreadyLoaded -> items.removeAll { it.first.getElementId() == elementId }
                index < 0 -> items.add(item to status)
                else -> items[index] = item to status
            }
            itemsStateLiveData.postValue(Event(items.toMutableList()))
        } else {
            // DELETE leaves items untouched and only fires the element id as removed.
            removedItemIdLiveData.fireOneShotEvent(elementId)
        }
    }

    /**
     * The tracking request is paired with a fresh MutableLiveData that the view model does not
     * keep; the subscription replaces categorySubscription.
     */
    fun loadProductsForCategory(specialProductId: String, screenType: ScreenType? = null) {
        val subscription = MaybeRequestSubscription(
            productsRepository.trackViewRecommendation(specialProductId, screenType) as Single<out Any> to MutableLiveData<Any>()
        )
        categorySubscription = subscription
        subscription.trackDisposable()
    }

    fun postCategory(name: String? = null) = categoryLiveData.fireOneShotEvent(name)

    fun loadBanners(cartVendorCodes: String, personal: String? = null) {
        val subscription = MaybeRequestSubscription(
            mainRepository.getSpecialProducts(cartVendorCodes, personal.orEmpty()) to bannerItemsLiveData
        )
        bannersSubscription = subscription
        subscription.trackDisposable()
    }

    fun loadNextPage(page: Int = 0) {
        val observable = SingleRequestSubscription(
            productsRepository.getInfinityCompilation(PAGE_SIZE, page * PAGE_SIZE) to pagingLiveData
        )
        pageLoadSubscription = observable
        observable.trackDisposable()
    }

    fun postRedirect(item: Redirect) {
        postEvent(redirectLiveData, item)
    }

    /**
     * Unlike reloadMainPage, this sets loadingInProgress to true, leaves isInitialLoad unchanged
     * and replaces mainPageSubscription without disposing the old one.
     */
    fun refreshMainPage() {
        subscriptions.forEach { it.dispose() }
        subscriptions.clear()
        loadingInProgress = true
        val observable = SingleRequestSubscription(mainRepository.getMainPage() to mainPageLiveData)
        mainPageSubscription = observable
        observable.trackDisposable()
    }

    private fun onMainPageLoaded(it: MainPage) {
        isInitialLoad = false
    }

    var juridicalPerson: Boolean? = null
        private set

    fun reloadMainPage() {
        // This is true only when a stored user has a non-null juridicalPerson; with no user it is
        // false.
        juridicalPerson = preferences.getUser()?.juridicalPerson != null
        subscriptions.forEach { it.dispose() }
        subscriptions.clear()
        loadingInProgress = false
        isInitialLoad = true
        // isInitialLoad stays true until this request succeeds and onMainPageLoaded clears it; a
        // failed request leaves it true.
        val request = mainRepository.getMainPage().doOnSuccess { onMainPageLoaded(it) }
        mainPageSubscription?.dispose()
        val observable = SingleRequestSubscription(request to mainPageLiveData)
        mainPageSubscription = observable
        observable.trackDisposable()
    }

    /**
     * Both trackAdvert and trackBannerAdvert use this set of tokens. Because add returns false on
     * a repeat, each token is posted at most once per view model.
     */
    private val trackedAdTokens = mutableSetOf<String>()
    fun trackAdvert(adToken: String?) {
        // Blank tokens such as "  " are ignored here, whereas trackBannerAdvert rejects only null
        // or empty ones.
        if (!adToken.isNullOrBlank() && trackedAdTokens.add(adToken)) {
            postEvent(
                trackAdvertLiveData,
                TrackAdvertEvent(advertToken = adToken, isBanner = false)
            )
        }
    }

    /**
     * Scheduling happens only on create, so resuming after onPause has cancelled the timer does
     * not restart it.
     */
    override fun onCreate(owner: LifecycleOwner) {
        scheduleRefreshIfDue()
    }

    override fun onPause(owner: LifecycleOwner) {
        timer?.cancel()
        timer = null
    }

    fun trackBannerAdvert(banner: Banner?) {
        val adToken = banner?.adToken
        if (!adToken.isNullOrEmpty() && trackedAdTokens.add(adToken)) {
            postEvent(
                trackAdvertLiveData,
                TrackAdvertEvent(advertToken = adToken, isBanner = true)
            )
        }
    }

    private var pageLoadSubscription: SingleRequestSubscription? = null
    private var bannersSubscription: MaybeRequestSubscription? = null
    private var categorySubscription: MaybeRequestSubscription? = null
    private var mainPageSubscription: SingleRequestSubscription? = null

    /**
     * reloadMainPage sets this to true, and it turns false once that page loads; refreshMainPage
     * does not change it.
     */
    var isInitialLoad = true
        private set
    /**
     * refreshMainPage sets it to true and reloadMainPage sets it to false; nothing else changes
     * it.
     */
    private var loadingInProgress = false
    fun isLoadingInProgress(): Boolean = loadingInProgress

    fun buildMainItems(
        itemsRaw: List<MainPageItem>,
        refresh: Boolean
    ) {
        val list = mutableListOf<MainPageSkeletonItem>()
        itemsRaw
            .filter {
                it.isLazy == true ||
                    it.productBlock?.isViewingProductsBlock == true ||
                    !it.productBlock?.ids.isNullOrEmpty()
            }
            .forEach { item ->
                item.getElementId()?.also {
                    list.add(MainPageSkeletonItem(MutableLiveData<Any>(), item))
                }
            }

        // The list is set synchronously before the loop, because loadItem looks each item up in
        // mainItemsLiveData.value and returns when it is missing.
        mainItemsLiveData.value = list.toList()
        list.forEach {
            loadItem(it.mainPageItem, refresh)
        }
    }

    /**
     * This does nothing before buildMainItems or for an unknown id; reloadContent is passed on as
     * the refresh flag for lazy items.
     */
    fun reloadItem(id: String, reloadContent: Boolean = false) {
        val skeletonItem = mainItemsLiveData.value ?: return
        val skeletonIndex = skeletonItem.find { it.mainPageItem.getElementId() == id } ?: return
        loadItem(skeletonIndex.mainPageItem, reloadContent)
    }

    companion object {
        /**
         * MAX_VISIBLE_ITEMS is the fallback count when a block has no positive total or no
         * cachedCount; PAGE_SIZE is both the page length and the offset step in loadNextPage.
         */
        private const val MAX_VISIBLE_ITEMS = 6
        private const val PAGE_SIZE = 20
        private const val REVIEW_BANNER_SHOW_AFTER_INITIAL_MINUTES = 5L

        // Trims the loaded products to the block's limit and tags them with the block id
        private fun <T> pairWithLimit(rowLimit: Int, blockId: String?, products: List<T>) =
            (if (products.size > rowLimit) products.subList(0, rowLimit) else products).run { this to blockId }
    }
}
