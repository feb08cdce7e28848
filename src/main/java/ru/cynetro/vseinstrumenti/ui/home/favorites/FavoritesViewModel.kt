/*
 * Holds the favorites screen state and runs its requests: each load, page, refresh, delete, add,
 * settings and tracking call pairs a repository Single with a LiveData target inside a
 * SingleRequestSubscription or LifecycleSingleTask and registers it through trackDisposable. The
 * catalogSettings field supplies the sort type and filters of every favorites request, so
 * setCatalogSettings or updateFilters must run before loads that should honor them.
 * checkForUpdates compares the stored user id and sync time with PreferenceStorage to choose
 * between a refresh event and a reload event. Recently viewed products come from saved review ids
 * or the local database, then are fetched in compact form and trimmed to a count.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import app.mvvm.SingleRequestSubscription
import app.mvvm.ioMainObservable
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Favorite
import ru.cynetro.vseinstrumenti.data.model.Favorites
import ru.cynetro.vseinstrumenti.data.model.Filter
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.request.GetCatalogSettingsRequest
import ru.cynetro.vseinstrumenti.data.remote.request.GetFavoritesRequest
import ru.cynetro.vseinstrumenti.data.remote.response.CatalogSettingsResponse
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository
import ru.cynetro.vseinstrumenti.data.repo.RecommendationRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class FavoritesViewModel(
    private val favoritesRepository: FavoritesRepository,
    private val contentRepository: RecommendationRepository,
    private val catalogRepository: CatalogRepository,
    private val preferenceStorage: PreferenceStorage,
    private val viewingProductDao: LocalDataSource
) : BaseViewModel(), LifecycleObserver {
    /**
     * Task started by removeFavorite; cancelPending clears its disposable, and each new call
     * replaces the reference.
     */
    private var removeFavoriteJob: LifecycleSingleTask? = null
    private val removeFavoriteResult = MutableLiveData<LoadState<Any?>>()

    private var loadFavoritesSubscription: SingleRequestSubscription? = null
    private var loadPageSubscription: SingleRequestSubscription? = null
    private var deleteFavoriteSubscription: SingleRequestSubscription? = null

    /**
     * Source of sort type and filters for every GetFavoritesRequest; while null, both are sent as
     * null. Only setCatalogSettings replaces it, and updateFilters changes a copy of it.
     */
    private var catalogSettings: CatalogSettingsResponse? = null
    private var refreshSubscription: SingleRequestSubscription? = null
    private var screenJob: LifecycleSingleTask? = null
    private var catalogSettingsJob: LifecycleSingleTask? = null

    private val favoritesPageResult = MutableLiveData<Event<LoadState<Favorites>>>()
    private val viewingProducts = MutableLiveData<LoadState<Any?>>()
    private val favoritesResult = MutableLiveData<Event<LoadState<Favorites>>>()
    private val updateResult = MutableLiveData<Event<Any?>>()
    private val catalogSettingsResult = MutableLiveData<LoadState<Any?>>()
    private val reloadResult = MutableLiveData<Event<Any?>>()
    private val screenResult = MutableLiveData<LoadState<Any?>>()
    val favoriteAdded = MutableLiveData<Event<Favorite>>()
    val favoriteDeleted = MutableLiveData<Event<Favorite>>()
    private val initialFavoritesResult = MutableLiveData<Event<LoadState<Favorites>>>()
    private val filterLiveData = MutableLiveData<FavoritesFragment.ViewState>()
    private val refreshData = MutableLiveData<Event<Any?>>()
    /**
     * User id seen at the last check; a different id in checkForUpdates means another session and
     * triggers refreshData.
     */
    private var lastSessionKey: String = preferenceStorage.userId
    /**
     * Starts at construction time in milliseconds and is compared with the stored update flag in
     * checkForUpdates.
     */
    var lastSyncTime = System.currentTimeMillis()

    val refreshLiveData: MutableLiveData<Event<Any?>>
        get() = refreshData

    companion object

    /**
     * A user change wins over the timestamp: on a new id both stored values are taken, only
     * refreshData fires and the reload check is skipped. Otherwise reload fires only when the flag
     * is newer, e.g. lastSyncTime 1000 and flag 1500 fires once, then lastSyncTime becomes 1500 so
     * a repeat call does nothing.
     */
    fun checkForUpdates() {
        if (lastSessionKey != preferenceStorage.userId) {
            lastSessionKey = preferenceStorage.userId
            lastSyncTime = preferenceStorage.updateScreenFavoritesFlag
            refreshData.fireOneShotEvent()
            return
        }
        if (lastSyncTime < preferenceStorage.updateScreenFavoritesFlag) {
            lastSyncTime = preferenceStorage.updateScreenFavoritesFlag
            reloadResult.fireOneShotEvent()
        }
    }

    /**
     * postValue may be called from any thread; observers get the state later on the main thread.
     */
    fun setViewState(viewState: FavoritesFragment.ViewState) = filterLiveData.postValue(viewState)

    val catalogSettingsLiveData: MutableLiveData<LoadState<Any?>>
        get() = catalogSettingsResult

    /**
     * Clears the task from removeFavorite and disposes the subscription from deleteFavorite; page,
     * refresh, settings and tracking requests keep running.
     */
    fun cancelPending() {
        removeFavoriteJob?.clearDisposable()
        deleteFavoriteSubscription?.dispose()
    }

    fun getCatalogSettings() = catalogSettings

    val favoritesPage: MutableLiveData<Event<LoadState<Favorites>>>
        get() = favoritesPageResult

    /**
     * Requests 20 favorites per page with the current sort and filters; the page index goes in as
     * given, and refreshFavorites uses 0 for the first page.
     */
    fun loadFavoritesPage(page: Int) {
        val getFavoritesRequest =
            GetFavoritesRequest(catalogSettings?.selectedSortType, catalogSettings?.filters, 20, page)
        loadPageSubscription =
            SingleRequestSubscription(favoritesRepository.getFavorites(getFavoritesRequest) to favoritesPageResult)
        loadPageSubscription.trackDisposable()
    }

    val initialFavoritesLiveData: MutableLiveData<Event<LoadState<Favorites>>>
        get() = initialFavoritesResult

    /**
     * Same request as page 0 of loadFavoritesPage, but the result goes to initialFavoritesResult
     * so observers can tell a restart from an appended page.
     */
    fun refreshFavorites() {
        val getFavoritesRequest =
            GetFavoritesRequest(catalogSettings?.selectedSortType, catalogSettings?.filters, 20, 0)
        refreshSubscription =
            SingleRequestSubscription(favoritesRepository.getFavorites(getFavoritesRequest) to initialFavoritesResult)
        refreshSubscription.trackDisposable()
    }


    fun getFavorites(): MutableLiveData<Event<LoadState<Favorites>>> = favoritesResult

    /**
     * The update event is posted in doOnSuccess, before the success is passed on to
     * favoritesResult.
     */
    fun loadFavorites() {
        loadFavoritesSubscription =
            SingleRequestSubscription(
                favoritesRepository.clearFavorites().doOnSuccess {
                    postFavoritesRefresh(it)
                } to favoritesResult
            )

        loadFavoritesSubscription.trackDisposable()
    }

    /**
     * The response is not read; any success only signals observers of updateLiveData.
     */
    private fun postFavoritesRefresh(response: Favorites) {
        updateResult.postValue(Event())
    }

    /**
     * Removes product favorite.item.id from collection favorite.id; on success favoriteDeleted
     * gets the removed favorite, and the returned Favorites go to favoritesResult, the same target
     * as loadFavorites.
     */
    fun deleteFavorite(favorite: Favorite) {
        deleteFavoriteSubscription =
            SingleRequestSubscription(
                favoritesRepository.removeFromFavorites(
                    collectionId = favorite.id,
                    productId = favorite.item.id
                ).doOnSuccess {
                    onFavoriteRemoved(favorite, it)
                } to favoritesResult
            )

        deleteFavoriteSubscription.trackDisposable()
    }

    private fun onFavoriteRemoved(favorite: Favorite, response: Favorites) = favoriteDeleted.postValue(Event(favorite))

    val updateLiveData: MutableLiveData<Event<Any?>>
        get() = updateResult

    /**
     * Only the filters reach the request; the response goes to catalogSettingsResult and is not
     * stored in catalogSettings, which changes only through setCatalogSettings.
     */
    fun loadCatalogSettings(screenType: String, filters: List<Filter>?) {
        val r = GetCatalogSettingsRequest(filters = filters)
        val job = favoritesRepository.getFavoritesSettings(r) to catalogSettingsResult
        catalogSettingsJob = LifecycleSingleTask(job)
        catalogSettingsJob.trackDisposable()
    }

    /**
     * Uses setValue, so it must run on the main thread, unlike setViewState, which posts.
     */
    fun postSettings(response: CatalogSettingsResponse) {
        catalogSettingsResult.value = LoadState.success(response)
    }

    val reloadLiveData: MutableLiveData<Event<Any?>>
        get() = reloadResult

    /**
     * Sends addToFavorites for favorite.item.id; on success favoriteAdded gets the Favorite the
     * repository returns, and removeFavoriteResult receives the load state.
     */
    fun removeFavorite(favorite: Favorite) {
        removeFavoriteJob =
            LifecycleSingleTask(
                favoritesRepository.addToFavorites(favorite.item.id).doOnSuccess {
                    onProductAddedToFavorites(it)
                } to removeFavoriteResult
            )

        removeFavoriteJob.trackDisposable()
    }

    private fun onProductAddedToFavorites(favorite: Favorite) = favoriteAdded.postValue(Event(favorite))

    val filterData: MutableLiveData<FavoritesFragment.ViewState>
        get() = filterLiveData

    /**
     * ArrayList copies the list, so later changes to the caller's list don't reach the settings;
     * with no settings set, nothing is stored or emitted. setValue needs the main thread.
     */
    fun updateFilters(filters: List<Filter>) {
        catalogSettings = catalogSettings?.copy(filters = ArrayList(filters))
        catalogSettings?.let {
            catalogSettingsResult.value = LoadState.success(it)
        }
    }

    /**
     * The result goes to a new LiveData that nothing observes, so only the request itself matters;
     * screenResult is not touched.
     */
    fun setScreen(screen: String, screenType: ScreenType? = null) {
        screenJob = LifecycleSingleTask(
            (contentRepository.trackViewRecommendation(screen, screenType) as Single<Any>) to MutableLiveData<LoadState<Any?>>()
        )
        screenJob.trackDisposable()
    }

    fun setCatalogSettings(catalogSettings: CatalogSettingsResponse?) {
        this.catalogSettings = catalogSettings
    }

    fun getScreenData() = screenResult

    val viewingProductsLiveData: MutableLiveData<LoadState<Any?>>
        get() = viewingProducts

    private val viewingProductsData = MutableLiveData<LoadState<Any?>>()
    val viewingProductsRecommendations: MutableLiveData<LoadState<Any?>>
        get() = viewingProductsData

    /**
     * count is total when positive, else 5: total 12 gives 12, total 0 or null gives 5. With a
     * saved product for review, the block's ids are used and a null or empty list sends nothing;
     * otherwise ids come from the local database pager.
     */
    fun loadViewingProducts(savedProducts: ProductsBlock) {
        val count = savedProducts.total?.let {
            if (it <= 0) {
                5
            } else {
                it
            }
        } ?: 5


        if (preferenceStorage.hasSavedProductForReview()) {
            savedProducts.ids?.let {
                if (it.isNotEmpty()) {
                    loadProductsById(it, count)
                }
            }
        } else {
            // Recently viewed products from the local database
            val disposable = viewingProductDao.getViewingProductsPager(count)
                .map { it.map { viewingProductEntity -> viewingProductEntity.productId } }
                .compose(ioMainObservable())
                .doAfterSuccess { loadPageIfNotEmpty(count, it) }
                .subscribe()
            disposables.add(disposable)
        }

    }

    /**
     * Only a non-empty list leads to a request, so an empty local history leaves
     * viewingProductsData unchanged.
     */
    private fun loadPageIfNotEmpty(count: Int, result: List<String>) {
        if (result.isNotEmpty()) {
            loadProductsById(result, count)
        }
    }

    /**
     * The compact info list is trimmed to productsCount before it reaches viewingProductsData.
     */
    private fun loadProductsById(ids: List<String>, productsCount: Int) {
        SingleRequestSubscription(
            catalogRepository.getProductsCompactInfo(
                ids
            ).map {
                getCountedProductsIds(productsCount, it)
            } to viewingProductsData
        ).trackDisposable()

    }

    /**
     * Keeps the first productsCount items, e.g. 8 items with count 5 gives items 0 to 4; shorter
     * lists pass through unchanged. subList returns a view backed by the original list.
     */
    private fun <T> getCountedProductsIds(productsCount: Int, it: List<T>) =
        if (it.size > productsCount) it.subList(0, productsCount) else it
}
