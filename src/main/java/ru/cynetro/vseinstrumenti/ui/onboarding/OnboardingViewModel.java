package ru.cynetro.vseinstrumenti.ui.onboarding;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

/**
 * Exposes onboarding state as LiveData: a one-shot authorization result plus events that open the
 * auth or main screen.
 */
public final class OnboardingViewModel extends BaseViewModel {
    private final PreferenceStorage preferenceStorage;

    private final MutableLiveData<Boolean> _isAuthorized;

    private final MutableLiveData<Unit> _openAuthEvent;

    private final MutableLiveData<Unit> _openMainEvent;

    public OnboardingViewModel(PreferenceStorage preferenceStorage) {
        this.preferenceStorage = preferenceStorage;
        _isAuthorized = new MutableLiveData<>();
        _openAuthEvent = new MutableLiveData<>();
        _openMainEvent = new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> getIsAuthorized() {
        return _isAuthorized;
    }

    public final MutableLiveData<Unit> getOpenMainEvent() {
        return _openMainEvent;
    }

    public final MutableLiveData<Unit> getOpenAuthEvent() {
        return _openAuthEvent;
    }

    /**
     * A stored region id counts as authorized, and null reports false. The first-launch flag is
     * cleared on every call, before the result is published.
     */
    public final void checkAuthorization() {
        String value = preferenceStorage.getRegionId();
        preferenceStorage.setFirstLaunch(false);
        fireOneShotEvent(_isAuthorized, value != null);
    }

    public final void openMain() {
        BaseViewModel.fireEvent$default(this, _openMainEvent, null, 2, null);
    }

    public final void openAuth() {
        BaseViewModel.fireEvent$default(this, _openAuthEvent, null, 2, null);
    }
}
