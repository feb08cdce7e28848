package feedback.ui;

import android.app.Activity;

import c8.d_2;
import c8.j_2;

import g9.a_2;

public final class ActivityProvider implements d_2 {
    public final ActivityModule module;
    public final a_2 currentActivityHelperProvider;

    public ActivityProvider(ActivityModule activityModule, a_2 supplier) {
        this.module = activityModule;
        this.currentActivityHelperProvider = supplier;
    }

    /**
     * Throws NullPointerException when no activity is set or it has been collected, so callers
     * never receive null.
     */
    @Override
    public final Object get() {
        ActivityModule activityModule = this.module;
        CurrentActivityHelper currentActivityHelper = (CurrentActivityHelper) this.currentActivityHelperProvider.get();
        activityModule.getClass();
        Activity activity = currentActivityHelper.getActivity();
        if (activity == null) {
            throw new NullPointerException("currentActivityHelper.activity is null");
        }
        return (Activity) j_2.e(activity);
    }
}
