/*
 * Holds the state of the EDMS request form. send passes the company name and contact info to the
 * user repository, and the request's results are routed into resultLiveData.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.edmsform;

import androidx.lifecycle.MutableLiveData;

import kotlin.TuplesKt;

import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.LoadState;
import app.mvvm.SingleRequestSubscription;
import ru.cynetro.vseinstrumenti.ui.base.Event;

public final class EdmsRequestFormViewModel extends BaseViewModel {
    private final UserRepository repository;
    /**
     * Declared raw; getResultLiveData exposes it as events that wrap load states of the request.
     */
    private final MutableLiveData resultLiveData;

    public EdmsRequestFormViewModel(UserRepository repository) {
        this.repository = repository;
        resultLiveData = new MutableLiveData();
    }

    public final MutableLiveData<Event<LoadState<Object>>> getResultLiveData() {
        return resultLiveData;
    }

    public final void send(String companyName, String contactInfo) {
        // The repository call and the live data that receives its results are paired and wrapped
        // in one subscription, which is registered through trackDisposable.
        trackDisposable(new SingleRequestSubscription(
                new kotlin.Pair(repository.sendEdmsRequest(companyName, contactInfo), resultLiveData), false));
    }
}
