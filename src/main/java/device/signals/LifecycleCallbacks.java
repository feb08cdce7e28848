/*
 * Keeps screen-capture callbacks only on started activities. onActivityStarted registers each
 * activity with ScreenshotCounter and onActivityStopped unregisters it, while the other callbacks
 * do nothing. It acts only once registered with the Application.
 */
package device.signals;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** From API 34: registers each started activity for screen-capture callbacks, and unregisters it on stop. */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityStarted(Activity activity) {
        ScreenshotCounter.registerActivity(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // Each stop undoes the registration of the matching start, so a hidden activity does not
        // stay registered.
        ScreenshotCounter.unregisterActivity(activity);
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
