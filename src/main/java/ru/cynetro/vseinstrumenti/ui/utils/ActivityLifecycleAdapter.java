/*
 * Base RecyclerView adapter that follows the lifecycle of one activity. Attaching to a
 * RecyclerView registers an observer on the activity lifecycle, and detaching removes it again.
 * The observer passes every event to clearAdapterOnDestroy together with the RecyclerView it was
 * created for. lifecycleObserver holds that observer between the attach and detach calls, so both
 * can reach it.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

// Clears the RecyclerView's adapter once the activity lifecycle is destroyed.
public abstract class ActivityLifecycleAdapter extends RecyclerView.Adapter {

    /**
     * Held weakly so the adapter does not keep the activity reachable. Once the activity is
     * collected, attach registers nothing and detach has nothing to remove.
     */
    private final WeakReference activityRef;
    private LifecycleEventObserver lifecycleObserver;

    public ActivityLifecycleAdapter(AppCompatActivity activity) {
        this.activityRef = new WeakReference(activity);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        AppCompatActivity activity = (AppCompatActivity)this.activityRef.get();
        if (activity == null) {
            return;
        }
        // The lambda captures the RecyclerView passed to this call, and that view is the one
        // cleared on destroy.
        this.lifecycleObserver = (owner, event) ->  clearAdapterOnDestroy(recyclerView, owner, event);
        activity.getLifecycle().addObserver(this.lifecycleObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        AppCompatActivity activity = (AppCompatActivity)this.activityRef.get();
        // Nulling the field afterwards makes a second detach a no-op.
        if (activity != null && this.lifecycleObserver != null) {
            activity.getLifecycle().removeObserver(this.lifecycleObserver);
            this.lifecycleObserver = null;
        }
    }

    private static final void clearAdapterOnDestroy(
            RecyclerView recyclerView,
            LifecycleOwner owner,
            Lifecycle.Event event
    ) {
        Lifecycle.State targetState = event.getTargetState();
        // Among lifecycle events only ON_DESTROY has DESTROYED as its target state, so every other
        // event falls through. setAdapter(null) makes RecyclerView call onDetachedFromRecyclerView
        // on this adapter, and that call unregisters the observer.
        switch (targetState) {
            case DESTROYED:
                recyclerView.setAdapter(null);
                break;
        }
    }
}
