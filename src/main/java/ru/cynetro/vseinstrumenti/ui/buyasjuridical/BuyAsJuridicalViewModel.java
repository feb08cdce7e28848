package ru.cynetro.vseinstrumenti.ui.buyasjuridical;

import androidx.lifecycle.MutableLiveData;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class BuyAsJuridicalViewModel extends BaseViewModel {
    private final PreferenceStorage preferenceStorage;
    private final MutableLiveData authorizedEvent = new MutableLiveData();
    private final MutableLiveData guestEvent = new MutableLiveData();

    public BuyAsJuridicalViewModel(PreferenceStorage preferenceStorage) {
        this.preferenceStorage = preferenceStorage;
    }

    public final MutableLiveData getAuthorizedEvent() {
        return authorizedEvent;
    }

    public final MutableLiveData getGuestEvent() {
        return guestEvent;
    }

    /**
     * Exactly one event fires per call: authorizedEvent when a product for review is saved,
     * guestEvent otherwise.
     */
    public final void proceed() {
        if (preferenceStorage.hasSavedProductForReview()) {
            // Mask 2 defaults the second argument, so the null passed there is replaced.
            fireOneShotEvent(authorizedEvent, null);
        } else
            fireOneShotEvent(guestEvent, null);
    }
}
