/*
 * Holds the state of an address-picking screen as LiveData: saved addresses, search suggestions,
 * reverse geocoding of the map centre, the device location and selection feedback. Each request
 * pairs a repository call with its target LiveData in a SingleInteractor, keeps it in a field and
 * passes it to subscribeInteractor from BaseViewModel. Camera moves are debounced through a
 * delayed Completable whose disposable is kept so that a newer move or a stop cancels the pending
 * geocode.
 */
package ru.cynetro.vseinstrumenti.ui.addresses

import androidx.lifecycle.MutableLiveData
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.analytics.DeliverySelectType
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.AddressBound
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.repo.AddressesRepository
import ru.cynetro.vseinstrumenti.extensions.withDefault
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class AddressesViewModel(
    val addressesRepository: AddressesRepository,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {

    companion object {
        /**
         * Passed as the request id when the user's saved addresses are fetched.
         */
        const val USER_ADDRESS_REQUEST_ID = "1"
    }

    /**
     * Each interactor field is replaced with a new instance on every request of its kind.
     */
    private var savedAddressesInteractor: SingleInteractor? = null
    private var searchInteractor: SingleInteractor? = null
    /**
     * Assigned only once the camera debounce delay has elapsed.
     */
    var cameraInteractor: SingleInteractor? = null
    private var addressDetailsInteractor: SingleInteractor? = null

    // when set, search is restricted to cities and starts from a single character
    val cityOnlyFilter = withDefault(MutableLiveData(), false)

    val selectedAddressText = MutableLiveData<String>()
    val addressWarnings = MutableLiveData<AddressWarningEvent>()
    val searchQuery = MutableLiveData<String>()
    val suggestions = MutableLiveData<Resource<List<Address>>>()
    val reverseGeocodeResult = MutableLiveData<Resource<Address>>()
    val addresses = MutableLiveData<Resource<List<Address>>>()
    val addressSaving = MutableLiveData<Boolean>()
    val pendingRemoval = MutableLiveData<Address>()
    val locationPoint = MutableLiveData<Point>()
    val addressEditEvent = MutableLiveData<Event<Address>>()
    val addressDetail = MutableLiveData<Resource<Address>>()

    private fun formatAddress(address: Address): String {
        return address.mapToFriendlyString()
    }

    fun loadSavedAddresses() {
        // Saved addresses are fetched only with a non-empty auth token; otherwise an empty success
        // is posted so observers still get a result.
        if (preferenceStorage.authToken.isNotEmpty()) {
            savedAddressesInteractor = SingleInteractor(
                addressesRepository.getUserAddresses(USER_ADDRESS_REQUEST_ID) to addresses)
            subscribeInteractor(savedAddressesInteractor)
        } else {
            addresses.postValue(Resource.success(ArrayList()))
        }
    }

    fun selectAddress(address: Address, type: DeliverySelectType) {
        if (address.warnings.isNullOrEmpty()) {
            setLiveValue(addressWarnings, AddressWarningEvent(address, type))
        } else {
            selectedAddressText.postValue(formatAddress(address))
            // addressSaving is set to true here and back to false once the 5000 ms delay
            // completes.
            setLiveValue(addressSaving, true)
            subscribeDelayed(Completable.complete().delay(5000, TimeUnit.MILLISECONDS)) {
                setLiveValue(addressSaving, false)
            }
        }
    }

    fun showSelectedAddress(address: Address) {
        selectedAddressText.postValue(formatAddress(address))
    }

    private var positionDisposable : Disposable? = null
    /**
     * Method responsible for updating location when map camera is moved
     */
    fun onCameraPositionChanged(position: Point, shouldUpdate: Boolean) {
        // Each new position disposes the previous pending delay, so only a position held for 750
        // ms gets geocoded.
        if (shouldUpdate) {
            val delay = Completable.complete().delay(750, TimeUnit.MILLISECONDS)
            positionDisposable?.dispose()
            positionDisposable = subscribeDelayed(delay) {
                cameraInteractor =
                    SingleInteractor(addressesRepository.geocodeAddress(position) to reverseGeocodeResult)
                subscribeInteractor(cameraInteractor)
            }
        } else {
            // Cancels only a geocode still waiting on its delay; a request already handed to
            // subscribeInteractor is not touched.
            positionDisposable?.dispose()
        }
    }

    fun dismissRemoval() {
        resetLiveData(pendingRemoval)
    }

    fun search(query: String) {
        searchQuery.postValue(query)
        // A null filter counts as false, so the minimum is 3 characters; "ab" then only clears the
        // suggestions.
        val minQuerySize = when (cityOnlyFilter.value) {
            true -> 1
            else -> 3
        }
        if (query.length >= minQuerySize) {
            searchInteractor =
                SingleInteractor(addressesRepository.searchAddresses(query, if (cityOnlyFilter.value == true) AddressBound.CITY else null) to suggestions)
            subscribeInteractor(searchInteractor)
        } else {
            // Short queries post an empty success rather than leaving earlier suggestions on
            // screen.
            suggestions.postValue(Resource.success(ArrayList()))
            // an emptied query without the city filter shows the saved addresses again
            if (query.isEmpty() && cityOnlyFilter.value != true) loadSavedAddresses()
        }
    }

    fun loadAddressDetails(address: Address) {
        // Addresses without an id are ignored; the edit event is set synchronously before the
        // request is subscribed.
        address.id?.let { addressId ->
            addressEditEvent.value = Event(address)
            addressDetailsInteractor = SingleInteractor(addressesRepository.deleteUserAddresses(addressId) to addressDetail)
            subscribeInteractor(addressDetailsInteractor)
        }
    }

    /**
     * Method responsible for updating location when get new location update from location service
     */
    fun onLocationUpdated(location: Location) {
        // Stored in preferences before being published, so the position outlives this ViewModel.
        preferenceStorage.lastLocation = location.position
        setLiveValue(locationPoint, location.position)
    }
}
