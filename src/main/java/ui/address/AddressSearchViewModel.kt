package ui.address

import H8.a_2
import K8.b_2
import androidx.lifecycle.C_2
import app.mvvm.LifecycleSingleTask
import app.mvvm.LoadState
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.AddressBound
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AddressRepository
import ru.cynetro.vseinstrumenti.extensions.setAndReturn
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event
import java.util.concurrent.TimeUnit

class AddressSearchViewModel(
    private val repository: AddressRepository,
    private val preferences: PreferenceStorage
) : BaseViewModel() {

    private var locationDisposable: b_2? = null

    private var searchDisposable: LifecycleSingleTask<List<Address>, C_2<LoadState<List<Address>>>>? =
        null

    private var geocodeDisposable: LifecycleSingleTask<Address, C_2<Address>>? = null

    private var defaultSuggestDisposable: LifecycleSingleTask<List<Address>, C_2<LoadState<List<Address>>>>? =
        null

    private var addressByIdDisposable: LifecycleSingleTask<Address, C_2<Address>>? = null

    val cityModeLive = C_2<Boolean>().setAndReturn(false)
    val warningText = C_2<String>()

    val addressSelected = C_2<Event<AddressSelection>>()

    private val queryText = C_2<String>()
    val queryLive: C_2<String>
        get() = queryText

    val suggestionsLive = C_2<LoadState<List<Address>>>()
    val pointAddressLive = C_2<Address>()

    private val defaultSuggestions = C_2<LoadState<List<Address>>>()
    val defaultSuggestionsLive: C_2<LoadState<List<Address>>>
        get() = defaultSuggestions

    val warningVisible = C_2<Event<Boolean>>()

    val loadingState = C_2<Boolean>()

    private val locationPoint = C_2<Event<Point>>()

    val locationPointLive: C_2<Event<Point>>
        get() = locationPoint

    private val navigationLive = C_2<Event<Address>>()
    val navigation: C_2<Event<Address>>
        get() = navigationLive

    val addressDetailsLive = C_2<Address>()

    private fun formatAddress(address: Address): String {
        return address.mapToFriendlyString()
    }

    /**
     * Users with an id get their saved addresses loaded. With an empty id, the default list is set
     * to an empty success at once.
     */
    fun loadDefaultSuggestions() {
        if (preferences.userId.isNotEmpty()) {
            trackMaybeDisposable(
                LifecycleSingleTask(repository.fetchUserAddresses("1") to defaultSuggestions)
                    .also { defaultSuggestDisposable = it }
            )
        } else {
            defaultSuggestions.q(LoadState.success(mutableListOf()))
        }
    }

    fun selectAddress(address: Address, type: DeliverySelectType) {
        // An address with warnings is never selected. The warning is shown, then hidden after 5000
        // ms, and no selection event fires.
        if (address.warnings.isNullOrEmpty().not()) {
            warningText.q(formatAddress(address))
            fireOneShotEvent(warningVisible, true)
            // Hide the warning again after a delay
            val timer = a_2.d()
                .f(5000L, TimeUnit.MILLISECONDS)
            execute(timer, {
                fireOneShotEvent(warningVisible, false)
            })
        } else {
            fireOneShotEvent(addressSelected, AddressSelection(address, type))
        }
    }

    fun showWarning(address: Address) {
        warningText.q(formatAddress(address))
    }

    fun onPointChanged(point: Point, isUserInput: Boolean) {
        // Each user move disposes the pending timer, so geocoding runs only after the point has
        // stayed put for 750 ms. A move that is not user input just cancels the pending lookup.
        if (isUserInput) {
            // Debounce geocoding while the map is moving
            a_2.d()
                .f(750L, TimeUnit.MILLISECONDS)
                .let {
                    locationDisposable?.dispose()
                    locationDisposable = execute(it, {
                        trackMaybeDisposable(
                            LifecycleSingleTask(repository.geocodePoint(point) to pointAddressLive)
                                .also { task -> geocodeDisposable = task }
                        )
                    })
                }
        } else {
            locationDisposable?.dispose()
        }
    }

    fun hideLoading() {
        emitEvent(loadingState)
    }

    fun onQueryChanged(query: String) {
        queryText.q(query)
        val length = query.length
        val cityMode = cityModeLive.f() == true
        // City mode searches from 1 character, otherwise from 3. For example, "ab" outside city
        // mode clears the suggestions instead of searching.
        val minLength = if (cityMode) 1 else 3
        if (length >= minLength) {
            trackMaybeDisposable(
                LifecycleSingleTask(
                    repository.searchAddresses(query, if (cityMode) AddressBound.CITY else null) to suggestionsLive
                ).also { searchDisposable = it }
            )
        } else {
            suggestionsLive.q(LoadState.success(mutableListOf()))
            // Clearing the query completely outside city mode brings back the default suggestions.
            if (query.isEmpty() && cityModeLive.f() != true) loadDefaultSuggestions()
        }
    }

    fun loadAddressDetails(address: Address) {
        // An address without an id is ignored, and no navigation event fires.
        val id = address.id ?: return
        navigationLive.n(Event(address))
        trackMaybeDisposable(
            LifecycleSingleTask(repository.deleteAddresses(id) to addressDetailsLive)
                .also { addressByIdDisposable = it }
        )
    }

    fun onLocationUpdated(location: Location) {
        // The position is written to preferences before the event fires, so it is stored even when
        // no observer consumes the event.
        preferences.lastUserPosition = location.position
        fireOneShotEvent(locationPoint, location.position)
    }

    companion object
}
