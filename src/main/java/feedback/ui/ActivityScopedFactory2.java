package feedback.ui;

import android.app.Activity;

import c8.d_2;

import g9.a_2;

public final class ActivityScopedFactory2 implements d_2 {
    public final a_2 activityProvider;

    public ActivityScopedFactory2(a_2 supplier) {
        this.activityProvider = supplier;
    }

    /**
     * Wraps the provider's current activity in a new ActivityHolder on every call.
     */
    @Override
    public final Object get() {
        Activity activity = (Activity) this.activityProvider.get();
        return new ActivityHolder(activity);
    }
}
