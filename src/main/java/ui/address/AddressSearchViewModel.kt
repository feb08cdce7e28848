/*
 * Holds the state of an address search screen, exposed as LiveData: query text, suggestions,
 * reverse-geocoded map point, default suggestions, warnings, and one-shot navigation and selection
 * events. Each repository call is wrapped in a LifecycleSingleTask paired with the LiveData that
 * receives its LoadState, and the task is then tracked with trackDisposable. Map-point geocoding
 * is debounced with a delayed Completable, and a selection is blocked, with a timed warning shown
 * instead, when the address carries warnings.
 */
package ui.address

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.AddressBound
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.GeocoderResponse
import ru.cynetro.vseinstrumenti.data.repo.AddressRepository
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import java.util.concurrent.TimeUnit

class AddressSearchViewModel(
    private val repository: AddressRepository,
    private val preferences: PreferenceStorage
) : BaseViewModel() {

    /**
     * Pending debounce timer for map moves. It is disposed before a new one is created, so only
     * the latest point can trigger geocoding.
     */
    private var locationDisposable: Disposable? = null

    /**
     * Current search task, cleared on every query change.
     */
    private var searchDisposable: LifecycleSingleTask? =
        null

    private var geocodeDisposable: LifecycleSingleTask? = null

    private var defaultSuggestDisposable: LifecycleSingleTask? =
        null

    private var addressByIdDisposable: LifecycleSingleTask? = null

    /**
     * Starts false, so free-text search needs at least 3 characters until city mode is turned on.
     */
    val cityModeLive = MutableLiveData<Boolean>().setAndReturn(false)
    val warningText = MutableLiveData<String>()

    val addressSelected = MutableLiveData<Event<AddressResult>>()

    private val queryText = MutableLiveData<String>()
    val queryLive: MutableLiveData<String>
        get() = queryText

    val suggestionsLive = MutableLiveData<LoadState<List<Address>>>()
    val pointAddressLive = MutableLiveData<LoadState<GeocoderResponse>>()

    private val defaultSuggestions = MutableLiveData<LoadState<List<Address>>>()
    val defaultSuggestionsLive: MutableLiveData<LoadState<List<Address>>>
        get() = defaultSuggestions

    val warningVisible = MutableLiveData<Event<Boolean>>()

    val loadingState = MutableLiveData<Boolean>()

    private val locationPoint = MutableLiveData<Event<Point>>()

    val locationPointLive: MutableLiveData<Event<Point>>
        get() = locationPoint

    private val navigationLive = MutableLiveData<Event<Address>>()
    val navigation: MutableLiveData<Event<Address>>
        get() = navigationLive

    val addressDetailsLive = MutableLiveData<LoadState<Any>>()

    private fun formatAddress(address: Address): String {
        return address.mapToFriendlyString()
    }

    /**
     * With a non-empty user id, the user's saved addresses are fetched into defaultSuggestions.
     * Without one, an empty success list is posted, so observers still receive a result.
     */
    fun loadDefaultSuggestions() {
        if (preferences.userId.isNotEmpty()) {
            (LifecycleSingleTask(repository.fetchUserAddresses("1") to defaultSuggestions)
                    .also { defaultSuggestDisposable = it }).trackDisposable()
        } else {
            defaultSuggestions.setValue(LoadState.success(mutableListOf()))
        }
    }

    fun selectAddress(address: Address, type: DeliverySelectType) {
        // An address with any warnings is never emitted as selected. Its text is shown as a
        // warning, the warning is made visible, and then it is hidden after 5000 ms.
        if (address.warnings.isNullOrEmpty().not()) {
            warningText.setValue(formatAddress(address))
            warningVisible.postValue(Event(true))
            // Hide the warning again after a delay
            val timer = Completable.complete()
                .delay(5000L, TimeUnit.MILLISECONDS)
            timer.execute({
                warningVisible.postValue(Event(false))
            })
        } else {
            // Only warning-free addresses reach addressSelected, together with how they were
            // picked.
            addressSelected.postValue(Event(AddressResult(address, type)))
        }
    }

    fun showWarning(address: Address) {
        warningText.setValue(formatAddress(address))
    }

    /**
     * For user moves, geocoding runs 750 ms after the last move. For example, moves at 0 ms and
     * 500 ms dispose the first timer, so only the second point is geocoded, at 1250 ms. A non-user
     * move only cancels a pending timer.
     */
    fun onPointChanged(point: Point, isUserInput: Boolean) {
        if (isUserInput) {
            // Debounce geocoding while the map is moving
            Completable.complete()
                .delay(750L, TimeUnit.MILLISECONDS)
                .let {
                    locationDisposable?.dispose()
                    locationDisposable = it.execute({
                        (LifecycleSingleTask(repository.geocodePoint(point) to pointAddressLive)
                                .also { task -> geocodeDisposable = task }).trackDisposable()
                    })
                }
        } else {
            locationDisposable?.dispose()
        }
    }

    fun hideLoading() {
        loadingState.value = false
    }

    /**
     * The minimum length is 1 in city mode and 3 otherwise. For example, "ab" searches in city
     * mode, limited to CITY bounds, but not in normal mode.
     */
    fun onQueryChanged(query: String) {
        queryText.setValue(query)
        val length = query.length
        val cityMode = cityModeLive.value == true
        val minLength = if (cityMode) 1 else 3
        // Cleared before the length check, so a query that becomes too short also drops the
        // earlier search task.
        searchDisposable?.clearDisposable()
        if (length >= minLength) {
            (LifecycleSingleTask(
                    repository.searchAddresses(query, if (cityMode) AddressBound.CITY else null) to suggestionsLive
                ).also { searchDisposable = it }).trackDisposable()
        } else {
            // A too-short query empties the suggestions. A fully empty query outside city mode
            // also reloads the default suggestions.
            suggestionsLive.setValue(LoadState.success(mutableListOf()))
            if (query.isEmpty() && cityModeLive.value != true) loadDefaultSuggestions()
        }
    }

    /**
     * Addresses without an id are ignored. The navigation event is posted before the repository
     * call starts, so it does not wait on that call's result.
     */
    fun loadAddressDetails(address: Address) {
        val id = address.id ?: return
        navigationLive.postValue(Event(address))
        (LifecycleSingleTask(repository.deleteAddresses(id) to addressDetailsLive)
                .also { addressByIdDisposable = it }).trackDisposable()
    }

    /**
     * The position is saved to preferences as the last known position before it is posted as a
     * one-shot event.
     */
    fun onLocationUpdated(location: Location) {
        preferences.lastUserPosition = location.position
        locationPoint.postValue(Event(location.position))
    }

    companion object
}
