/*
 * Supplies an Activity, directly or as a WeakReference, and accepts an ActivityListener.
 */
package feedback.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface ActivityTracker {
    Activity getActivity();

    void setListener(ActivityListener listener);

    WeakReference getWeakActivity();
}
