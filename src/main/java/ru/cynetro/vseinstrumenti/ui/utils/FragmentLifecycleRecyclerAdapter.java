/*
 * PagedListAdapter base, using raw types, that ties itself to a fragment's view lifecycle. The
 * DiffUtil callback is passed to PagedListAdapter. Attaching to a RecyclerView adds an observer to
 * the view lifecycle, and detaching removes it. When the view is destroyed, the observer sets that
 * RecyclerView's adapter to null.
 */
package ru.cynetro.vseinstrumenti.ui.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import androidx.paging.PagedListAdapter;

// Clears the RecyclerView's adapter once the fragment's view lifecycle is destroyed.
public abstract class FragmentLifecycleRecyclerAdapter extends PagedListAdapter {
    /**
     * Weak reference: the adapter does not hold the fragment in memory, and after collection
     * attach and detach skip all lifecycle work.
     */
    private final WeakReference fragmentRef;
    private LifecycleEventObserver lifecycleObserver;

    public FragmentLifecycleRecyclerAdapter(Fragment fragment, DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Fragment fragment = (Fragment)this.fragmentRef.get();
        if (fragment == null) {
            return;
        }
        // Captures the RecyclerView passed in, which is the one whose adapter gets cleared.
        this.lifecycleObserver = (owner, event) ->  clearAdapterOnDestroy(recyclerView, owner, event);
        // The fragment must have a view at this point, since getViewLifecycleOwner throws
        // IllegalStateException otherwise.
        fragment.getViewLifecycleOwner().getLifecycle().addObserver(this.lifecycleObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        Fragment fragment = (Fragment)this.fragmentRef.get();
        // Both checks make detach a no-op when nothing was registered, and nulling the field keeps
        // a second call from reaching the lifecycle.
        if (fragment != null && this.lifecycleObserver != null) {
            fragment.getViewLifecycleOwner().getLifecycle().removeObserver(this.lifecycleObserver);
            this.lifecycleObserver = null;
        }
    }

    private static final void clearAdapterOnDestroy(
            RecyclerView recyclerView,
            LifecycleOwner owner,
            Lifecycle.Event event
    ) {
        Lifecycle.State targetState = event.getTargetState();
        // ON_DESTROY is the one event whose target state is DESTROYED. Setting a null adapter
        // triggers onDetachedFromRecyclerView, which removes the observer.
        switch (targetState) {
            case DESTROYED:
                recyclerView.setAdapter(null);
                break;
        }
    }
}
