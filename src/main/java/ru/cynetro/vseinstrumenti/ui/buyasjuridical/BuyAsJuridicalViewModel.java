/*
 * Exposes two one-shot events and fires one of them when the user proceeds; a screen observes both
 * LiveData fields and reacts to whichever fires.
 */
package ru.cynetro.vseinstrumenti.ui.buyasjuridical;

import androidx.lifecycle.MutableLiveData;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class BuyAsJuridicalViewModel extends BaseViewModel {
    private final PreferenceStorage preferenceStorage;
    private final MutableLiveData<Event<Object>> authorizedEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> guestEvent = new MutableLiveData<>();

    public BuyAsJuridicalViewModel(PreferenceStorage preferenceStorage) {
        this.preferenceStorage = preferenceStorage;
    }

    public final MutableLiveData<Event<Object>> getAuthorizedEvent() {
        return authorizedEvent;
    }

    public final MutableLiveData<Event<Object>> getGuestEvent() {
        return guestEvent;
    }

    /**
     * Branches on whether preference storage reports a saved product for review: yes fires
     * authorizedEvent, no fires guestEvent. Each call hands exactly one of them to
     * fireOneShotEvent, with a null payload.
     */
    public final void proceed() {
        if (preferenceStorage.hasSavedProductForReview()) {
            fireOneShotEvent(authorizedEvent, null);
        } else
            fireOneShotEvent(guestEvent, null);
    }
}
