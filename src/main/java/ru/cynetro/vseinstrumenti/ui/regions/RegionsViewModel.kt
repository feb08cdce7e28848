/*
 * Backs the region picker: it loads the region list into one LiveData, looks up the region nearest
 * a map point into an event LiveData, and holds a search query that starts as an empty string. The
 * preference storage's saved region id is read once at construction. A click writes the region to
 * the local database on the io scheduler first, and only after that write succeeds are the id and
 * name saved to preferences and the region posted as selected. Each subscription goes into the
 * base class's disposables.
 */
package ru.cynetro.vseinstrumenti.ui.regions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.yandex.mapkit.geometry.Point

import io.reactivex.Single

import io.reactivex.disposables.Disposable

import ru.cynetro.vseinstrumenti.data.RxSchedulers
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.SingleOneShotInteractor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Region
import ru.cynetro.vseinstrumenti.data.model.Regions
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.RegionShopRepository
import ru.cynetro.vseinstrumenti.extensions.setAndReturn as withInitialValue
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class RegionsViewModel(
    private val regionsRepository: RegionShopRepository,
    private val preferenceStorage: PreferenceStorage,
    private val databaseStorage: LocalDataSource
) : BaseViewModel(), LifecycleObserver {

    private val regionSelected = MutableLiveData<Region>()
    private val regionsLiveData = MutableLiveData<Resource<Any>>()
    private val pointRegions = MutableLiveData<Event<Resource<Any>>>()
    private val searchQueryLiveData = MutableLiveData<String>().withInitialValue("")
    private val messageEvents = MutableLiveData<Event<Any?>>()

    val messageEventsLiveData: MutableLiveData<Event<Any?>>
        get() = messageEvents

    private var regionsInteractor: SingleInteractor? = null
    private var locationInteractor: SingleOneShotInteractor? = null
    /**
     * Taken from preferences only in init, so the later region clicks that store a new id do not
     * change this field.
     */
    private var savedRegion: String? = null
    /**
     * Obtained once from the data source, so every call to getDbRegions hands out the same
     * LiveData instance.
     */
    private val dbRegions: LiveData<Region?> = databaseStorage.getRegion()

    private var clickDisposable: Disposable? = null

    init {
        savedRegion = preferenceStorage.getRegionId()
    }

    fun loadRegionsByPoint(point: Point) {
        // Drops the subscription of the previous point lookup, so a slower earlier request cannot
        // post to pointRegions after a newer point was asked for.
        locationInteractor?.disposeSubscription()
        locationInteractor =
            SingleOneShotInteractor(
                regionsRepository
                    .loadNearestRegion(point.latitude, point.longitude) to pointRegions
            )
                .also {
                    disposables.add(it.subscribe())
                }
    }

    fun getPointRegions(): MutableLiveData<Event<Resource<Any>>> {
        return pointRegions
    }

    fun getSearchQueryLiveData(): MutableLiveData<String> {
        return searchQueryLiveData
    }

    fun postEmptyEvent() {
        return messageEvents.postValue(Event())
    }

    fun postSearchQuery(query: String) {
        searchQueryLiveData.postValue(query)
    }

    fun findOtherRegion(): Region? {
        // Returns null while no list has loaded; a loaded value that is not a Regions makes this
        // cast throw.
        return (regionsLiveData.value?.valueOrNull as Regions?)?.otherRegion
    }

    fun getDbRegions() = dbRegions

    fun getSavedRegion(): String? = savedRegion

    fun getRegionsLiveData(): MutableLiveData<Resource<Any>> = regionsLiveData

    fun getRegionSelected(): MutableLiveData<Region> = regionSelected

    /**
     * Runs on the io thread from onRegionClick, which is why postValue is used rather than
     * setValue.
     */
    private fun applyRegion(region: Region) {
        preferenceStorage.setRegionId(region.id)
        preferenceStorage.setRegionName(region.name)
        regionSelected.postValue(region)
    }

    private fun loadRegions() {
        regionsInteractor =
            SingleInteractor(regionsRepository
                .loadRegions() to regionsLiveData)

        // A null result from execute adds nothing to disposables.
        regionsInteractor!!.execute()?.let { disposables.add(it) }
    }

    fun onRegionClick(region: Region) {
        // Passed to doOnSuccess, so a putRegion that throws fails the Single and leaves
        // preferences and regionSelected unchanged.
        val callback = { _: Unit -> applyRegion(region) }
        clickDisposable =
            Single.fromCallable { storeRegion(region) }
                .subscribeOn(RxSchedulers.io())
                .doOnSuccess(callback)
                .subscribe()
        clickDisposable?.let { disposables.add(it) }
    }

    private fun storeRegion(region: Region) {
        databaseStorage.putRegion(region)
    }

    fun reload() {
        loadRegions()
    }

    /**
     * Although named onStart, it runs on ON_CREATE of the lifecycle this observer is added to, so
     * the list loads once per creation, and reload repeats it on demand.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onStart() {
        loadRegions()
    }
}
