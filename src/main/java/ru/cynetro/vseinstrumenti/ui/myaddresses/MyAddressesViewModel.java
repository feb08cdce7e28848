/*
 * View model for the saved-addresses screen. As a lifecycle observer it starts loading the address
 * list on create, with states going to addressesState; reload repeats the same load. Deleting
 * first posts the address on deleteEvent, then sends the delete request, whose states go to
 * deleteResult. Both requests run as lifecycle-bound tasks registered through trackDisposable.
 */
package ru.cynetro.vseinstrumenti.ui.myaddresses;

import io.reactivex.Single;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import ru.cynetro.vseinstrumenti.data.model.Address;
import ru.cynetro.vseinstrumenti.data.repo.AddressRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.LifecycleSingleTask;
import app.mvvm.LoadState;

import java.util.List;

public final class MyAddressesViewModel extends BaseViewModel implements LifecycleObserver {
    private LifecycleSingleTask loadTask;
    private LifecycleSingleTask deleteTask;
    private final AddressRepository addressRepository;
    private final MutableLiveData<LoadState<List<Address>>> addressesState;
    private final MutableLiveData<Event<Object>> refreshEvent;
    private final MutableLiveData<LoadState<Object>> deleteResult;
    private final MutableLiveData<Event<Address>> deleteEvent;
    
    public MyAddressesViewModel(AddressRepository addressRepository) {
        this.addressRepository = addressRepository;
        addressesState = new MutableLiveData<>();
        refreshEvent = new MutableLiveData<>();
        deleteResult = new MutableLiveData<>();
        deleteEvent = new MutableLiveData<>();
    }
    
    /**
     * Each call starts a new task and overwrites loadTask with it.
     */
    private final void loadAddresses() {
        // Repository call with its first argument left at the default.
        trackDisposable(loadTask = new LifecycleSingleTask(new kotlin.Pair(AddressRepository.fetchUserAddresses$default(addressRepository, null, 1, null), addressesState)));
    }
    
    public final MutableLiveData<LoadState<Object>> getDeleteResult() {
        return deleteResult;
    }
    
    public final MutableLiveData<Event<Address>> getDeleteEvent() {
        return deleteEvent;
    }
    
    public final MutableLiveData<LoadState<List<Address>>> getAddressesState() {
        return addressesState;
    }
    
    public final MutableLiveData<Event<Object>> getRefreshEvent() {
        return refreshEvent;
    }
    
    public final void refresh() {
        // Event payload left at its default value.
        fireOneShotEvent(refreshEvent, null);
    }
    
    public final void deleteAddress(Address address) {
        String id = address.getId();
        // An address without an id is ignored: no event is posted and no request is sent.
        if (id != null) {
            // setValue requires the main thread, so deleteAddress must be called there. The event
            // goes out before the request starts.
            deleteEvent.setValue(new Event<>(address));
            Single request = addressRepository.deleteAddresses(id);
            trackDisposable(deleteTask = new LifecycleSingleTask(new kotlin.Pair(request, deleteResult)));
        }
    }
    
    public final void reload() {
        loadAddresses();
    }
    
    /**
     * Runs only if this view model is added as an observer of a lifecycle. Otherwise addresses
     * load only through reload.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        loadAddresses();
    }
}
