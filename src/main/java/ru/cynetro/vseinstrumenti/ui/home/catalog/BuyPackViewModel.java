/*
 * Holds three LiveData channels of one-shot load events for a bottom sheet and fills them by
 * starting repository calls. Each load method wraps a repository result and its target LiveData in
 * a SingleRequestSubscription, registers it with the base class through trackDisposable, and keeps
 * it in a field so disposeSubscriptions can cancel it. Observers read the channels through the
 * three getters. A result lands in suggestionsState, tagState or comparisonState depending on
 * which method started the request.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog;

import androidx.lifecycle.MutableLiveData;


import ru.cynetro.vseinstrumenti.data.model.Product;
import ru.cynetro.vseinstrumenti.data.repo.ComparisonRepository;
import ru.cynetro.vseinstrumenti.data.repo.FavoritesRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.LoadState;
import app.mvvm.SingleRequestSubscription;

/**
 * Each load method stores only its latest subscription. disposeSubscriptions therefore reaches
 * only the most recent one of each kind, while every subscription also stays registered through
 * trackDisposable.
 */
public final class BuyPackViewModel extends BaseViewModel {
    private final ComparisonRepository comparisonRepository;
    private final FavoritesRepository favoritesRepository;
    /**
     * The three result channels are final and created once in the constructor, so observers
     * attached through the getters keep receiving every later result.
     */
    private final MutableLiveData<Event<LoadState<Object>>> suggestionsState;
    private SingleRequestSubscription suggestionsSubscription;
    private final MutableLiveData<Event<LoadState<Object>>> comparisonState;
    private final MutableLiveData<Event<LoadState<Object>>> tagState;
    private SingleRequestSubscription comparisonSubscription;
    private SingleRequestSubscription tagSubscription;
    /**
     * Last value passed to loadSuggestions, stored before that request starts.
     */
    private String currentQuery;

    public BuyPackViewModel(ComparisonRepository comparisonRepository, FavoritesRepository favoritesRepository) {
        this.comparisonRepository = comparisonRepository;
        this.favoritesRepository = favoritesRepository;
        this.comparisonState = new MutableLiveData<>();
        this.suggestionsState = new MutableLiveData<>();
        this.tagState = new MutableLiveData<>();
    }

    /**
     * Bit 1 (value 2) of defaultMask means displaySuccessNotifications was omitted. For example, defaultMask = 2
     * forces false whatever displaySuccessNotifications holds. handler is not read.
     */
    public static void observeComparison$default(BuyPackViewModel buyPackViewModel, Product product, boolean displaySuccessNotifications, int defaultMask, Object handler) {
        if ((defaultMask & 2) != 0) {
            displaySuccessNotifications = false;
        }
        buyPackViewModel.observeComparison(product, displaySuccessNotifications);
    }

    /**
     * Sends good.getId() and the notification flag to ComparisonRepository.addToComparison and
     * routes the outcome into comparisonState; good must be non-null because getId is called on
     * it.
     */
    public final void observeComparison(Product good, boolean displaySuccessNotifications) {
        SingleRequestSubscription it = new SingleRequestSubscription(new kotlin.Pair(this.comparisonRepository.addToComparison(good.getId(), displaySuccessNotifications), this.comparisonState), false);
        trackDisposable(it);
        this.comparisonSubscription = it;
    }

    /**
     * Disposes the stored suggestion, tag and comparison subscriptions in that order; a kind never
     * started is null and skipped, so this may be called before any load.
     */
    public final void disposeSubscriptions() {
        SingleRequestSubscription singleRequestSubscription = this.suggestionsSubscription;
        if (singleRequestSubscription != null) {
            singleRequestSubscription.dispose();
        }
        SingleRequestSubscription singleRequestSubscription2 = this.tagSubscription;
        if (singleRequestSubscription2 != null) {
            singleRequestSubscription2.dispose();
        }
        SingleRequestSubscription singleRequestSubscription3 = this.comparisonSubscription;
        if (singleRequestSubscription3 != null) {
            singleRequestSubscription3.dispose();
        }
    }

    public final MutableLiveData<Event<LoadState<Object>>> getSuggestionsState() {
        return this.suggestionsState;
    }

    public final MutableLiveData<Event<LoadState<Object>>> getTagState() {
        return this.tagState;
    }

    public final MutableLiveData<Event<LoadState<Object>>> getComparisonState() {
        return this.comparisonState;
    }

    /**
     * Stores googleAction in currentQuery, then routes the result of
     * FavoritesRepository.addToFavorites for that same string into suggestionsState.
     */
    public final void loadSuggestions(String googleAction) {
        this.currentQuery = googleAction;
        SingleRequestSubscription it = new SingleRequestSubscription(new kotlin.Pair(this.favoritesRepository.addToFavorites(googleAction), this.suggestionsState), false);
        trackDisposable(it);
        this.suggestionsSubscription = it;
    }

    /**
     * Passes both arguments unchanged to FavoritesRepository.removeFromFavorites and routes the
     * outcome into tagState.
     */
    public final void loadTagResults(String currentId, String currentLabel) {
        SingleRequestSubscription it = new SingleRequestSubscription(new kotlin.Pair(this.favoritesRepository.removeFromFavorites(currentId, currentLabel), this.tagState), false);
        trackDisposable(it);
        this.tagSubscription = it;
    }
}
