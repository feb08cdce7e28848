/*
 * Dagger factory that wraps the Activity from its provider in a fresh ActivityHolder on each get()
 * call; nothing is cached here.
 */
package feedback.ui;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityScopedFactory2 implements Factory {
    public final Provider activityProvider;

    public ActivityScopedFactory2(Provider activityProvider) {
        this.activityProvider = activityProvider;
    }

    @Override
    public final Object get() {
        Activity activity = (Activity) this.activityProvider.get();
        return new ActivityHolder(activity);
    }
}
