/*
 * Drives the home screen by fetching the main page and a paged product compilation into LiveData
 * events, then starting a separate request for each lazy or viewing-products block once the screen
 * passes the page's items to setMainItems. Each block posts into the LiveData of its own
 * ItemHolder. The screen reports each block's outcome through updateItemStatus, which gathers the
 * statuses in loadedItems and republishes the whole list through mainItemsSubject into
 * mainStateLive. Viewing-products blocks take their ids either from the server's block or from the
 * local database, chosen by a stored preference, and end in compactProductsLive or
 * productsBlockLive. As a lifecycle observer it may schedule a page refresh on create when the
 * stored refresh mark is older than 30 days, and cancels that timer on pause.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.SingleOneShotInteractor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager as AnalyticsTracker2
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPage
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.data.remote.response.getElementId
import ru.cynetro.vseinstrumenti.data.repo.CartRepository
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.MainPageRepository
import ru.cynetro.vseinstrumenti.data.repo.RetailRocketRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.home.main.MainItemStatus

class NewMainViewModel(
    private val mainRepository: MainPageRepository,
    private val cartRepository: CartRepository,
    private val retailRocketRepository: RetailRocketRepository,
    private val catalogRepository: CatalogRepository,
    private val databaseStorage: LocalDataSource,
    private val preferenceStorage: PreferenceStorage,
    private val remoteConfigManager: RemoteConfigManager
) : BaseViewModel(), DefaultLifecycleObserver {
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsTracker: AnalyticsTracker2

    // region live
    val region = databaseStorage.getRegion()

    /**
     * Both this and region are taken from the local data source once, when the model is built.
     */
    val mainPopup = databaseStorage.getMainPopup()

    /**
     * Receives the special products requested by loadPlaceData; unlike the fields below, its value
     * is not wrapped in Event.
     */
    val placeLive = MutableLiveData<Resource<Any>>()
    val mainPageLive = MutableLiveData<Event<Resource<Any>>>()
    val productsLive = MutableLiveData<Event<Resource<Any>>>()
    val compactProductsLive = MutableLiveData<Event<Resource<Any>>>()
    val adTokenLive = MutableLiveData<Event<String?>>()
    val refreshLive = MutableLiveData<Event<Unit?>>()
    val searchLive = MutableLiveData<Event<String?>>()
    val redirectEvent = MutableLiveData<Event<Redirect>>()
    val retryLive = MutableLiveData<Event<Unit?>>()

    /**
     * Carries the full status list on each updateItemStatus call. A PublishSubject keeps no value,
     * so lists emitted while no subscription exists are lost.
     */
    private val mainItemsSubject = PublishSubject.create<List<Pair<MainPageItem, MainItemStatus>>>()
    /**
     * Holds one holder per lazy or viewing-products item that has an element id, as set by
     * setMainItems. loadItemProducts and reloadItem look holders up here by element id.
     */
    val mainItemsLive = MutableLiveData<List<ItemHolder>>()
    val mainStateLive = MutableLiveData<Event<List<Pair<MainPageItem, MainItemStatus>>>>()
    // endregion

    // region private
    private var mainPageInteractor: SingleOneShotInteractor? = null

    /**
     * Each of these holds the last request of its kind, and a new call replaces the reference.
     * Their subscriptions are also added to disposables.
     */
    private var productsInteractor: SingleOneShotInteractor? = null
    private var placeInteractor: SingleInteractor? = null
    private var productInteractor: SingleInteractor? = null
    /**
     * Kept so that subscribeOnLazyMainItems can dispose the previous subject subscription before
     * making a new one.
     */
    private var mainItemsDisposable: Disposable? = null
    /**
     * Set by startRefreshTimer, then cancelled and cleared in onPause.
     */
    private var refreshTimer: CountDownTimer? = null
    // endregion

    // region variables
    private var loading = false
    /**
     * Statuses reported for the current page, with at most one entry per element id; cleared when
     * setMainItems starts a new page.
     */
    private val loadedItems = mutableListOf<Pair<MainPageItem, MainItemStatus>>()
    /**
     * Fires a block id when a viewing-products block ends up with no product ids to show.
     */
    val productsBlockLive: MutableLiveData<Event<String?>> = MutableLiveData()
    /**
     * Ad tokens already sent. sendAdvertView and sendBannerView share this set, so each token
     * fires adTokenLive at most once in the life of this model.
     */
    private val requestedIds = mutableSetOf<String>()
    /**
     * Stays true until a getMainPage request succeeds, and getMainPage raises it again each time
     * it starts.
     */
    private var needsRefresh = true
    private var juridicalUser = false

    /** Requests of the lazy blocks on the screen; the fragment cancels them when its view goes. */
    val blockJobs = mutableListOf<SingleOneShotInteractor>()
    // endregion

    fun onRedirectClick(redirect: Redirect) {
        postEvent(redirectEvent, redirect)
    }

    /**
     * Starts the request for one block. A non-lazy item whose product block is a viewing-products
     * block skips the network element and goes straight to loadProductsLazy. Any other item asks
     * for its lazy element, which posts into the holder's LiveData, and the job is kept in
     * blockJobs so setMainItems can dispose it. Items without an element id, or missing from
     * mainItemsLive, are ignored.
     */
    private fun loadItemProducts(item: MainPageItem) {
        val elementId = item.getElementId() ?: return
        val currentItems = mainItemsLive.value?.toMutableList() ?: mutableListOf()
        val holder = currentItems.firstOrNull { it.item.getElementId() == item.getElementId() } ?: return
        if (item.isLazy != true) {
            val productBlock = item.productBlock
            if (productBlock?.isViewingProductsBlock == true) {
                loadProductsLazy(productBlock)
                return
            }
        }
        // A lazy item that is also a viewing-products block gets its products later, from
        // updateItemStatus, once this request is reported as SUCCESS.
        blockJobs += SingleOneShotInteractor(mainRepository.getLazyElement(elementId) to holder.liveData).also { it.subscribe() }
        currentItems[currentItems.indexOf(holder)] = ItemHolder(liveData = holder.liveData, item = item)
    }

    /**
     * Fetches compact info for the ids and keeps at most limit entries; for example, 8 results
     * with limit 5 become the first 5. The result goes to compactProductsLive.
     */
    private fun loadProductsCompactInfo(productsIds: List<String>, limit: Int) {
        val request = catalogRepository.getProductsCompactInfo(productsIds).map { list ->
            if (list.size > limit) {
                list.subList(0, limit)
            } else list
        }
        disposables.add(SingleOneShotInteractor(request to compactProductsLive).subscribe())
    }

    /**
     * Fills a viewing-products block from the server's ids or from the local database, as the
     * stored preference chooses. When no ids come out of either source, productsBlockLive gets the
     * block id instead.
     */
    private fun loadProductsLazy(productLazyBlock: ProductsBlock) {
        // The total counts only when it is positive: a total of 12 gives a limit of 12, while 0 or
        // null gives 5.
        val threshold = productLazyBlock.total?.takeIf { it > 0 } ?: 5
        when (preferenceStorage.useServerViewingProducts()) {
            true -> {
                val ids = productLazyBlock.ids
                if (ids.isNullOrEmpty()) {
                    productsBlockLive.fireOneShotEvent(productLazyBlock.id)
                } else loadProductsCompactInfo(ids, threshold)
            }
            else -> {
                // The database is asked for cachedCount entries (5 when unset), and the same
                // number also caps the compact info list.
                val cachedCount = productLazyBlock.cachedCount ?: 5
                disposables.add(
                    databaseStorage.getViewingProducts(cachedCount)
                        .map { list -> list.map { it.productId } }
                        .compose(RxSchedulers.applySchedulers())
                        .doAfterSuccess { ids ->
                            if (ids.isNotEmpty()) {
                                loadProductsCompactInfo(ids, cachedCount)
                            } else {
                                productsBlockLive.fireOneShotEvent(productLazyBlock.id)
                            }
                        }.subscribe()
                )
            }
        }
    }

    private fun subscribeOnLazyMainItems() {
        // Disposes the previous subscription so repeated setMainItems calls leave a single
        // observer. A new page starts with no statuses; each update then carries every block's
        // status so far and is set at once (updateItemStatus runs on the main thread): a posted
        // value keeps only the last one before delivery, and the page's list takes each update
        // from the list it last applied, so an update of one block alone could undo another's.
        loadedItems.clear()
        mainItemsDisposable?.dispose()
        mainItemsDisposable = mainItemsSubject.subscribe { list ->
            mainStateLive.value = Event(list)
        }.also {
            disposables.add(it)
        }
    }

    /**
     * Measures the time since the stored refresh mark. A mark younger than 30 days returns at
     * once. For an older mark, a stored total time of 2 minutes starts a 3-minute timer that tops
     * it up to 5 minutes, and a total that already reaches 5 minutes fires the refresh now.
     */
    private fun scheduleRefreshIfStale() {
        val currentExpirationDate = System.currentTimeMillis() - preferenceStorage.getRefreshMarkTime()
        val monthExpirationTime = TimeUnit.DAYS.toMillis(30L)
        // nothing to schedule while the last mark is younger than 30 days
        when (currentExpirationDate < monthExpirationTime) {
            true -> return
            else -> {
                val timeoutMillis = TimeUnit.MINUTES.toMillis(5L)
                val totalTime = preferenceStorage.getTotalTime()
                when (totalTime < timeoutMillis) {
                    true -> startRefreshTimer(timeoutMillis - totalTime)
                    else -> emitMainPageRefresh()
                }
            }
        }
    }

    /**
     * The refresh goes out through retryLive, not refreshLive, which only emitRefresh fires.
     */
    private fun emitMainPageRefresh() {
        retryLive.fireOneShotEvent()
    }

    /**
     * The timer calls back into this model when it finishes; onPause cancels it.
     */
    private fun startRefreshTimer(millis: Long) {
        refreshTimer = RefreshTimer(millis, this).also { it.start() }
    }

    //region public
    fun startMainPageRequest() {
        // Raises loading, which only getMainPage clears. This request does not dispose an earlier
        // main-page request.
        loading = true
        mainPageInteractor = SingleOneShotInteractor(
            mainRepository.getMainPage() to mainPageLive
        ).also { disposables.add(it.subscribe()) }
    }

    /**
     * Pages hold 20 products: page 0 asks for offset 0 and page 2 for offset 40.
     */
    fun loadProducts(page: Int = 0) {
        productsInteractor = SingleOneShotInteractor(
            retailRocketRepository.getInfinityCompilation(20, 20 * page) to productsLive
        ).also { disposables.add(it.subscribe()) }
    }

    /**
     * Performs a full reload. It clears loading, records whether the stored user has a juridical
     * person, and calls disposeSubscription on the previous interactor before starting the new
     * request.
     */
    fun getMainPage() {
        loading = false
        juridicalUser = preferenceStorage.getUser()?.juridicalPerson != null
        setNeedsRefresh(true)
        // needsRefresh drops to false only on success, so a failed load leaves it true.
        val mainRequest = mainRepository.getMainPage()
            .doAfterSuccess { setNeedsRefresh(false) }
        mainPageInteractor?.disposeSubscription()

        mainPageInteractor = SingleOneShotInteractor(mainRequest to mainPageLive)
            .also { disposables.add(it.subscribe()) }
    }

    fun isNeedsRefresh() = needsRefresh

    /** The user's juridical state at the last full load of the page. */
    fun isJuridicalUser() = juridicalUser

    /** The sign-in block the user closed stays hidden on later visits. */
    fun hideAuthBlock() = preferenceStorage.markLoginSuggestionClosed()

    fun isLoading(): Boolean = loading

    /**
     * Keeps items that are lazy or viewing-products blocks and have an element id. Given a lazy
     * banner, a plain block and a viewing-products block, only the first and the last stay. The
     * jobs of the previous page are disposed and cleared before the new ones start.
     */
    fun setMainItems(items: List<MainPageItem>) {
        val iterable = items.filter { it.isLazy == true || it.productBlock?.isViewingProductsBlock == true }
            .mapNotNull { item ->
                item.getElementId()?.let {
                    ItemHolder(liveData = MutableLiveData(), item = item)
                }
            }
        blockJobs.forEach { it.disposeSubscription() }
        blockJobs.clear()
        mainItemsLive.value = iterable.toList()
        subscribeOnLazyMainItems()
        // Runs after mainItemsLive is set, because loadItemProducts finds each holder there and
        // does nothing without one.
        iterable.forEach { loadItemProducts(it.item) }
    }

    /**
     * Ignores ids that are not on the current page; a match runs through loadItemProducts again
     * and adds another job to blockJobs.
     */
    fun reloadItem(elementId: String) {
        val currentItems = mainItemsLive.value
        currentItems?.firstOrNull { it.item.getElementId() == elementId }?.let {
            loadItemProducts(it.item)
        }
    }

    fun emitRefresh() {
        refreshLive.fireOneShotEvent()
    }

    fun markRefreshTime() {
        preferenceStorage.setRefreshMarkTime(System.currentTimeMillis())
    }

    /**
     * Upserts by element id, so a second report for the same block replaces its status instead of
     * adding a row.
     */
    fun updateItemStatus(item: MainPageItem, status: MainItemStatus) {
        val index = loadedItems.indexOfFirst { it.first.getElementId() == item.getElementId() }
        when (index < 0) {
            true -> loadedItems.add(item to status)
            else -> loadedItems[index] = item to status
        }
        // Sends a copy, since loadedItems changes with the next update.
        mainItemsSubject.onNext(loadedItems.toList())
        // A viewing-products block that loaded successfully then gets its products; any other
        // status stops here.
        if (status == MainItemStatus.SUCCESS) {
            item.productBlock?.let {
                if (it.isViewingProductsBlock == true) loadProductsLazy(it)
            }
        }
    }

    /**
     * The result goes into a fresh LiveData that nothing observes; only the disposable, when
     * execute returns one, is kept.
     */
    fun sendRetailRocketBlockView(productId: String) {
        productInteractor = SingleInteractor(retailRocketRepository.trackBlockViewedEvent(productId) to MutableLiveData())
            .also { it.execute()?.let(disposables::add) }
    }

    fun postSearchQuery(query: String? = null) {
        searchLive.fireOneShotEvent(query)
    }

    fun setNeedsRefresh(value: Boolean) {
        needsRefresh = value
    }
    //endregion

    fun loadPlaceData(placeId: String, regionId: String? = null) {
        // A null region is sent as an empty string.
        placeInteractor = SingleInteractor(
            mainRepository.getSpecialProducts(placeId, regionId.orEmpty()) to placeLive
        ).also { it.execute()?.let(disposables::add) }
    }

    fun sendAdvertView(s: String?) {
        // Skips null, empty and already-sent tokens.
        if (!s.isNullOrEmpty() && requestedIds.add(s)) adTokenLive.fireOneShotEvent(s)
    }

    fun sendBannerView(banner: Banner?) {
        banner?.adToken?.let {
            if (it.isNotEmpty() && requestedIds.add(it)) adTokenLive.fireOneShotEvent(it)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Runs when the observed owner is created and may start the refresh timer.
        scheduleRefreshIfStale()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Cancels a pending refresh. Nothing reschedules it until onCreate runs again, so pausing
        // before the timer ends drops that refresh.
        refreshTimer?.apply {
            cancel()
        }
        refreshTimer = null
    }

    /**
     * Ticks every second but acts only when the countdown ends.
     */
    private class RefreshTimer(millisToFinish: Long, private val model: NewMainViewModel) :
        CountDownTimer(millisToFinish, 1000) {
        override fun onTick(millisUntilFinished: Long) = Unit
        override fun onFinish() = model.emitMainPageRefresh()
    }

    companion object
}

/** A lazy main-page item and the live data its own request posts into. */
class ItemHolder(val liveData: MutableLiveData<Event<Resource<Any>>>, val item: MainPageItem)
