/*
 * Exposes the onboarding screen's authorization result and navigation requests as LiveData events.
 * The screen observes the three getters and calls checkAuthorization, openMain or openAuth. Each
 * of those calls publishes through the base class's fireOneShotEvent.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding;

import androidx.lifecycle.MutableLiveData;

import ru.cynetro.vseinstrumenti.ui.base.Event;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class OnboardingViewModel extends BaseViewModel {
    /**
     * Provides the stored region id and holds the first-launch flag that checkAuthorization
     * clears.
     */
    private final PreferenceStorage preferenceStorage;

    /**
     * Receives 1 or 0 from checkAuthorization, returned as-is by getIsAuthorized.
     */
    private final MutableLiveData<Event<Integer>> _isAuthorized;

    private final MutableLiveData<Event<Void>> _openAuthEvent;

    private final MutableLiveData<Event<Void>> _openMainEvent;

    public OnboardingViewModel(PreferenceStorage preferenceStorage) {
        this.preferenceStorage = preferenceStorage;
        _isAuthorized = new MutableLiveData<>();
        _openAuthEvent = new MutableLiveData<>();
        _openMainEvent = new MutableLiveData<>();
    }

    public final MutableLiveData<Event<Integer>> getIsAuthorized() {
        return _isAuthorized;
    }

    public final MutableLiveData<Event<Void>> getOpenMainEvent() {
        return _openMainEvent;
    }

    public final MutableLiveData<Event<Void>> getOpenAuthEvent() {
        return _openAuthEvent;
    }

    /**
     * A stored region id counts as authorized (1), and null reports 0. The first-launch flag is
     * cleared on every call, before the result is published.
     */
    public final void checkAuthorization() {
        String value = preferenceStorage.getRegionId();
        preferenceStorage.setFirstLaunch(false);
        fireOneShotEvent(_isAuthorized, value != null ? 1 : 0);
    }

    /**
     * No payload is sent; the event itself is the request to open the main screen.
     */
    public final void openMain() {
        fireOneShotEvent(_openMainEvent, null);
    }

    public final void openAuth() {
        fireOneShotEvent(_openAuthEvent, null);
    }
}
