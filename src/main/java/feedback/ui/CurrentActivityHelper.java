/*
 * Tracks the current Activity through a weak reference, so holding it does not keep the activity
 * alive; getActivity() returns null until a reference is set or after the activity is collected.
 */
package feedback.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class CurrentActivityHelper {
    public WeakReference activityRef = new WeakReference<>(null);

    public final Activity getActivity() {
        return (Activity) this.activityRef.get();
    }

    public final void setActivityRef(WeakReference weakReference) {
        this.activityRef = weakReference;
    }
}
