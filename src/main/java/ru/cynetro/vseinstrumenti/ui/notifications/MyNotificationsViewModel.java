/*
 * Backs the notifications screen with the current user's notifications, read from local storage.
 * Database writes (mark read, remove one, remove all for the user) run as Completables through the
 * ioMainCompletable transformer, and each subscription is added to getDisposables(). A tapped
 * notification is marked read and, if it carries a redirect, is reported once through
 * redirectLiveData. The redirectFlag field is only stored and returned for callers.
 */
package ru.cynetro.vseinstrumenti.ui.notifications;

import io.reactivex.Completable;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.db.entities.NotificationEntity;
import ru.cynetro.vseinstrumenti.ui.base.Event;

import app.mvvm.RxSchedulersKt;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.push.RedirectPush;
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel;

public final class MyNotificationsViewModel extends BaseViewModel {
    private final LocalDataSource database;
    private final MutableLiveData<Event<RedirectPush>> redirectLiveData;
    /**
     * Plain state that callers set and read. Nothing in this class acts on it.
     */
    private boolean redirectFlag;
    private final LiveData<List<NotificationEntity>> notificationsLiveData;
    private final PreferenceStorage preferenceStorage;

    public MyNotificationsViewModel(LocalDataSource localDataSource, PreferenceStorage preferenceStorage) {
        this.database = localDataSource;
        this.preferenceStorage = preferenceStorage;
        // The query is bound to the user id read at construction, so later changes to the stored
        // id do not change this LiveData.
        this.notificationsLiveData = localDataSource.getNotifications(preferenceStorage.getUserId());
        this.redirectLiveData = new MutableLiveData<>();
    }

    private final void markNotificationRead(final String notificationId) {
        // The database write is deferred into Completable.fromAction, so it only runs once
        // subscribed. The subscription is kept in getDisposables() with the view model's others.
        getDisposables().add(Completable.fromAction(() -> markNotificationReadTask(this, notificationId)).compose(RxSchedulersKt.ioMainCompletable()).subscribe());
    }

    private static final void markNotificationReadTask(MyNotificationsViewModel myNotificationsViewModel, String notificationId) {
        myNotificationsViewModel.database.setNotificationRead(notificationId);
    }

    private static final void removeNotificationTask(MyNotificationsViewModel myNotificationsViewModel, String notificationId) {
        myNotificationsViewModel.database.removeNotification(notificationId);
    }

    private static final void removeUserNotificationsTask(MyNotificationsViewModel myNotificationsViewModel) {
        // Removes by the user id read now, which may differ from the id used when
        // notificationsLiveData was built.
        myNotificationsViewModel.database.removeUserNotifications(myNotificationsViewModel.preferenceStorage.getUserId());
    }

    public final LiveData<List<NotificationEntity>> getNotificationsLiveData() {
        return this.notificationsLiveData;
    }

    public final MutableLiveData<Event<RedirectPush>> getRedirectLiveData() {
        return this.redirectLiveData;
    }

    public final boolean getRedirectFlag() {
        return this.redirectFlag;
    }

    public final void handleRedirect(RedirectPush redirectPush, String id) {
        // The notification is marked read even when there is nothing to redirect to.
        markNotificationRead(id);
        if (redirectPush != null) {
            // A one-shot event, so an observer handles each redirect at most once.
            fireOneShotEvent(this.redirectLiveData, redirectPush);
        }
    }

    public final void removeNotification(final String notificationId) {
        getDisposables().add(Completable.fromAction(() -> removeNotificationTask(this, notificationId)).compose(RxSchedulersKt.ioMainCompletable()).subscribe());
    }

    public final void removeUserNotifications() {
        // Same deferred write and subscription tracking as removeNotification, applied to every
        // notification for the current user.
        getDisposables().add(Completable.fromAction(() -> removeUserNotificationsTask(this)).compose(RxSchedulersKt.ioMainCompletable()).subscribe());
    }

    public final void setRedirectFlag(boolean redirectFlag) {
        this.redirectFlag = redirectFlag;
    }
}
