/*
 * Publishes each DrataDex click as a new Event in LiveData, which observers reach through
 * getDrataDexSelectedEvent.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery;

import androidx.lifecycle.MutableLiveData;

import ru.cynetro.vseinstrumenti.data.model.DrataDex;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class EnableLocationViewModel extends BaseViewModel {

    private final MutableLiveData<Event<DrataDex>> liveData = new MutableLiveData<>();

    /**
     * The shop picked in SelfDeliveryActivity's list, delivered once.
     */
    public final MutableLiveData<Event<DrataDex>> getDrataDexSelectedEvent() {
        return liveData;
    }

    public final void onDrataDexClick(DrataDex drataDex) {
        // setValue is main-thread only. Each click wraps the DrataDex in a fresh Event, even when
        // the same one is clicked twice.
        liveData.setValue(new Event<>(drataDex));
    }
}
