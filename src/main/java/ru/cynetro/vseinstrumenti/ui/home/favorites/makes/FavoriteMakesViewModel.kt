/*
 * Drives the favorite-makes screen. Each action builds a SingleOneShotInteractor from a Pair of a
 * repository call and the MutableLiveData that takes its Result, then passes it to
 * registerInteractor. Add and remove calls keep MemoryStorage in step through the block given to
 * m. Each call overwrites the matching interactor field, so cancelRequests reaches only the newest
 * add, remove and remove-all interactors.
 */
package ru.cynetro.vseinstrumenti.ui.home.favorites.makes

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.SingleOneShotInteractor
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakeResponse
import ru.cynetro.vseinstrumenti.data.model.FavoriteMakesResponse
import ru.cynetro.vseinstrumenti.data.remote.request.GetFavoriteMakesRequest
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import storage.MemoryStorage

class FavoriteMakesViewModel(
    private val repository: FavoritesRepository,
    private val memoryStorage: MemoryStorage,
) : BaseViewModel(), LifecycleObserver {

    /**
     * These references are kept so cancelRequests can dispose the latest interactor of each kind;
     * a newer call replaces the stored reference.
     */
    private var addInteractor: SingleOneShotInteractor? = null
    private var removeInteractor: SingleOneShotInteractor? = null
    private var loadInteractor: SingleOneShotInteractor? = null

    private var removeAllInteractor: SingleOneShotInteractor? = null

    val makesPage = MutableLiveData<Result<FavoriteMakesResponse>>()
    val firstMakesPage = MutableLiveData<Result<FavoriteMakesResponse>>()
    val removeAllResult = MutableLiveData<Result<FavoriteMakesResponse>>()
    val clearResult = MutableLiveData<Result<Unit>>()
    val addResult = MutableLiveData<Result<FavoriteMakeResponse>>()
    val removeResult = MutableLiveData<Result<FavoriteMakesResponse>>()
    val removeMakeResult = MutableLiveData<Event<String>>()
    val removeAllMakesResult = MutableLiveData<Event<Unit>>()

    var selectedFilter = MutableLiveData<FavoriteMakesFragment.Filter>()

    fun setSelectedFilter(filter: FavoriteMakesFragment.Filter) {
        // postValue lets this be called off the main thread; observers see the filter once the
        // main thread applies it.
        selectedFilter.postValue(filter)
    }

    fun loadMakes(page: Int) {
        // Passes 20 and the caller's page number; loadFirstMakes sends the same 20 with page 0.
        val request = GetFavoriteMakesRequest(20, page)
        loadInteractor = SingleOneShotInteractor(
            repository.getFavoriteMakes(request) to makesPage
        ).also { registerInteractor(it) }
    }

    fun loadFirstMakes() {
        val request = GetFavoriteMakesRequest(20, 0)
        // Same request as loadMakes(0), but the Result goes to firstMakesPage, so observers can
        // handle the first page apart from later ones.
        loadInteractor = SingleOneShotInteractor(
            repository.getFavoriteMakes(request) to firstMakesPage
        ).also { registerInteractor(it) }
    }

    fun cancelRequests() {
        // loadInteractor is not disposed here, so page loads keep going.
        removeAllInteractor?.disposeSubscription()
        addInteractor?.disposeSubscription()
        removeInteractor?.disposeSubscription()
    }

    fun addMakeToFavorite(makeId: String) {
        addInteractor = SingleOneShotInteractor(
            repository.addMakeToFavorites(makeId)
                .m {
                    // Stores the make id together with the id of the returned favorite, which the
                    // remove calls take as favoriteId.
                    memoryStorage.addFavoriteMake(makeId, it.id)
                } to addResult
        ).also { registerInteractor(it) }
    }

    fun removeMakeFromFavorites(makeId: String, favoriteId: String) {
        removeInteractor = SingleOneShotInteractor(
            repository.removeMakeFromFavorites(favoriteId)
                .m {
                    memoryStorage.removeFavoriteMake(makeId)
                    // Unlike removeMakeFavoriteRequest, this variant also posts the make id as an
                    // Event.
                    removeMakeResult.postValue(Event(makeId))
                } to removeResult
        ).also { registerInteractor(it) }
    }

    fun removeMakeFavoriteRequest(brandId: String, favoriteId: String) {
        removeInteractor = SingleOneShotInteractor(
            repository.removeMakeFromFavorites(favoriteId).m {
                // Removes by brand id, the same key addMakeToFavorite stores as makeId.
                memoryStorage.removeFavoriteMake(brandId)
            } to removeResult
        ).also { registerInteractor(it) }
    }

    fun removeAllFavoriteMakes() {
        removeAllInteractor = SingleOneShotInteractor(
            repository.removeAllFavoriteMakes()
                .m {
                    memoryStorage.clearFavoriteMakes()
                    removeAllMakesResult.postValue(Event())
                } to removeAllResult
        ).also { registerInteractor(it) }
    }
}
