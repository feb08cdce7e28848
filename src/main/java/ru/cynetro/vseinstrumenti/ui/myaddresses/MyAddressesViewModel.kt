/*
 * Loads and deletes the user's addresses through AddressesRepository and exposes the results as
 * LiveData. As a LifecycleObserver it loads once on ON_CREATE of the lifecycle it is added to, and
 * reload repeats the load. A removal stores the address as a one-shot Event in
 * selectedAddressState, then starts a delete whose result goes to removeResultState.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import ru.cynetro.vseinstrumenti.data.SingleInteractor
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.repo.AddressesRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.Event

class MyAddressesViewModel(private val addressesRepository: AddressesRepository): BaseViewModel(), LifecycleObserver {

    val addressesState = MutableLiveData<List<Address>>()

    val refreshState = MutableLiveData<Unit>()

    val removeResultState = MutableLiveData<Address>()

    val selectedAddressState = MutableLiveData<Event<Address>>()

    private lateinit var loadInteractor: SingleInteractor
    private lateinit var removeInteractor: SingleInteractor

    private fun loadAddresses() {
        loadInteractor = SingleInteractor(addressesRepository.getUserAddresses() to addressesState)
        addInteractor(loadInteractor)
    }

    fun refresh() = invalidate(refreshState)

    fun removeAddress(address: Address) {
        // Addresses without an id are ignored: no event is posted and no request is made.
        address.id?.let {
            // Set synchronously, before the delete request is built, so observers see which
            // address is being removed.
            selectedAddressState.value = Event(address)
            removeInteractor = SingleInteractor(addressesRepository.deleteUserAddresses(it) to removeResultState)
            addInteractor(removeInteractor)
        }
    }

    fun reload() = loadAddresses()

    /**
     * Runs only if this view model has been added as an observer of a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadAddresses()
    }
}
