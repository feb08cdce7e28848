/*
 * Holds the subscriptions screen state. It keeps a plain list of subscriptions and two LiveData
 * objects, one for loading the user's subscriptions and one for updating a single subscription.
 * Each request is paired with its LiveData inside a LifecycleSingleTask and registered through
 * trackDisposable. A separate setter writes the notifications flag to preference storage.
 */
package ru.cynetro.vseinstrumenti.ui.subscriptions;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ru.cynetro.vseinstrumenti.data.model.Subscription;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.repo.UserRepository;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

import app.mvvm.LifecycleSingleTask;

public final class SubscriptionsViewModel extends BaseViewModel {

    private final UserRepository subscriptionRepository;

    private final PreferenceStorage preferenceStorage;

    private final MutableLiveData subscriptionsLoadResult;

    private final MutableLiveData subscribeResult;

    /**
     * Starts as an empty list rather than null and changes only through setSubscriptions, so
     * readers can iterate it before any load.
     */
    private List subscriptions;

    public SubscriptionsViewModel(UserRepository subscriptionRepository, PreferenceStorage preferenceStorage) {
        this.subscriptionRepository = subscriptionRepository;
        this.preferenceStorage = preferenceStorage;
        this.subscriptionsLoadResult = new MutableLiveData();
        this.subscribeResult = new MutableLiveData();
        this.subscriptions = CollectionsKt.emptyList();
    }

    public final List getSubscriptions() {
        return this.subscriptions;
    }

    public final MutableLiveData getSubscriptionsLiveData() {
        return this.subscriptionsLoadResult;
    }

    public final MutableLiveData getSubscribeResultLiveData() {
        return this.subscribeResult;
    }

    public final void loadSubscriptions() {
        // The repository request is paired with subscriptionsLoadResult, and the task is tracked
        // so it belongs to this ViewModel's disposables.
        trackDisposable(new LifecycleSingleTask(new Pair(subscriptionRepository.getUserSubscriptions(), subscriptionsLoadResult)));
    }

    public final void setSubscriptions(List list) {
        this.subscriptions = list;
    }

    public final void setNotificationsEnabled(boolean isEnabled) {
        // Writes the flag directly to preference storage and has no LiveData or task involved.
        preferenceStorage.setWebimNotificationsEnabled(isEnabled);
    }

    public final void subscribe(Subscription subscription) {
        // Sends the one given subscription to the repository update, and the task's outcome is
        // tied to subscribeResult.
        LifecycleSingleTask lifecycleSingleTask = new LifecycleSingleTask(new Pair(subscriptionRepository.updateUserSubscriptions(subscription), this.subscribeResult));
        trackDisposable(lifecycleSingleTask);
    }
}
