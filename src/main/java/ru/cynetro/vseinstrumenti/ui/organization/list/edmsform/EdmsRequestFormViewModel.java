package ru.cynetro.vseinstrumenti.ui.organization.list.edmsform;

import androidx.lifecycle.C_2;

import i9.i_2;

import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.SingleRequestSubscription;

public final class EdmsRequestFormViewModel extends BaseViewModel {
    private final UserRepository repository;
    /**
     * Created once in the constructor. Every send delivers its result into this same instance.
     */
    private final C_2 resultLiveData;

    public EdmsRequestFormViewModel(UserRepository repository) {
        this.repository = repository;
        resultLiveData = new C_2();
    }

    public final C_2 getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Each call adds a new subscription. Nothing here stops a second request while one is still in
     * flight.
     */
    public final void send(String companyName, String contactInfo) {
        addSubscription(new SingleRequestSubscription(
                i_2.a(repository.sendEdmsRequest(companyName, contactInfo), resultLiveData), false, 2, null));
    }
}
