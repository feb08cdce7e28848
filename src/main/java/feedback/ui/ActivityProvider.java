/*
 * Supplies the Activity that CurrentActivityHelper currently tracks, and fails fast when none is
 * held.
 */
package feedback.ui;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityProvider implements Factory {
    public final ActivityModule module;
    public final Provider currentActivityHelperProvider;

    public ActivityProvider(ActivityModule activityModule, Provider currentActivityHelperProvider) {
        this.module = activityModule;
        this.currentActivityHelperProvider = currentActivityHelperProvider;
    }

    @Override
    public final Object get() {
        ActivityModule activityModule = this.module;
        CurrentActivityHelper currentActivityHelper = (CurrentActivityHelper) this.currentActivityHelperProvider.get();
        // getClass() serves as a null check: a null module throws NullPointerException here,
        // before the activity is read.
        activityModule.getClass();
        Activity activity = currentActivityHelper.getActivity();
        // The helper holds only a weak reference, so the activity is null if it was never set or
        // has been collected; that case throws instead of handing null to the graph.
        if (activity == null) {
            throw new NullPointerException("currentActivityHelper.activity is null");
        }
        return Preconditions.checkNotNullFromProvides(activity);
    }
}
