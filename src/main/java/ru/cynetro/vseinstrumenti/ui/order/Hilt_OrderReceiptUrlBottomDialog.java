/*
 * Connects the receipt-link bottom sheet to its dependency component. It extends
 * BottomSheetDialogFragment and, on attach, wraps the host context once and injects members
 * through OrderReceiptUrlBottomDialogComponent. A component manager, built lazily under a lock,
 * supplies generatedComponent. getContext hands out the wrapper, which also backs the cloned
 * layout inflater. ViewModel creation goes through Hilt's fragment factory around the default
 * factory.
 */
package ru.cynetro.vseinstrumenti.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OrderReceiptUrlBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and never replaced; null before that.
     */
    private ContextWrapper componentContext;

    /**
     * Set alongside componentContext; when true, getContext keeps returning the wrapper after
     * detach.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so that readers outside the lock see either null or a completely constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards against injecting twice, since both onAttach overloads call inject.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // When the host is an activity, the superclass call already ran onAttach(Activity), so
        // these calls usually find nothing left to do.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // This is double-checked locking: there is no lock once the manager is set, and a recheck
        // under the lock covers concurrent first calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Package-private, which limits subclassing to this package.
     */
    Hilt_OrderReceiptUrlBottomDialog() {
    }

    /**
     * Passes the layout id up so the superclass can inflate it as the sheet's content.
     */
    Hilt_OrderReceiptUrlBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // On a repeat attach, the existing wrapper must resolve to this same activity or the state
        // check fails.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Later calls find the wrapper already set and change nothing, including the flag.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null is returned only while the fix is enabled; with it disabled, the cached wrapper may
        // outlive the host.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The cast needs this fragment's component to implement
            // OrderReceiptUrlBottomDialogComponent.
            OrderReceiptUrlBottomDialogComponent injector = ((OrderReceiptUrlBottomDialogComponent) generatedComponent());
            OrderReceiptUrlBottomDialog unsafe = UnsafeCasts.unsafeCast(this);
            injector.injectReceiptUrlDialog(unsafe);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone wraps the inflater's context so inflated views can look up the dialog's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
