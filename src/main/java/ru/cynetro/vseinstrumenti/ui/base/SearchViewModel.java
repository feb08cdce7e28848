/*
 * Runs an advert search for a query. search() records the query, disposes any earlier request and
 * starts a new subscription that publishes into the LiveData returned by getResults(). Only the
 * latest job is held in searchJob, so cancelSearch() reaches just that one.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;
import kotlin.TuplesKt;

import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.data.remote.response.AdvertResponse;
import ru.cynetro.vseinstrumenti.data.repo.AdvertRepository;

import app.mvvm.LoadState;
import app.mvvm.SingleRequestSubscription;

public final class SearchViewModel extends BaseViewModel {

    private final AdvertRepository repository;
    /**
     * Results for every query are posted to this same LiveData instance.
     */
    private final MutableLiveData<Event<LoadState<AdvertResponse>>> liveData;

    /**
     * Last query passed to search(); null before the first call.
     */
    private String query;

    /**
     * Replaced on every search and not cleared after being disposed.
     */
    private SingleRequestSubscription searchJob;

    // A redirect the catalog tab (NewRubricatorFragment) opens; nothing in this model posts one.
    private final MutableLiveData<Event<Redirect>> redirectEvent = new MutableLiveData<>();

    public final MutableLiveData<Event<Redirect>> getRedirectEvent() {
        return redirectEvent;
    }

    public SearchViewModel(AdvertRepository repository) {
        this.repository = repository;
        this.liveData = new MutableLiveData<>();
    }

    public final void cancelSearch() {
        SingleRequestSubscription singleRequestSubscription = this.searchJob;
        if (singleRequestSubscription != null) {
            singleRequestSubscription.dispose();
        }
    }

    public final MutableLiveData<Event<LoadState<AdvertResponse>>> getResults() {
        return this.liveData;
    }

    public final void search(String query) {
        this.query = query;
        // The old job must be disposed before the field is overwritten, otherwise it could no
        // longer be reached.
        cancelSearch();
        // Pairs this query's repository fetch with the shared results LiveData; the second
        // argument is false.
        this.searchJob = new SingleRequestSubscription(
                (Pair) TuplesKt.to(this.repository.fetchAdvert(query), this.liveData),
                false);
        // Also registers the job with the base model.
        trackDisposable(this.searchJob);
    }

    public final String getQuery() {
        return this.query;
    }
}
