/*
 * Connects the cancellation-survey bottom sheet to its dependency component. Unlike the
 * BaseFragment-based classes, it extends BottomSheetDialogFragment directly. On attach it wraps
 * the host context once and injects members through OrderCancellationSurveyComponent. A lazily
 * built, lock-guarded component manager backs generatedComponent. The wrapper is served by
 * getContext and is used to clone the layout inflater. The ViewModel factory is wrapped by Hilt's
 * fragment factory.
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

public abstract class Hilt_OrderCancellationSurveyBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper over the host context; null before the first attach and reused for every later one.
     */
    private ContextWrapper componentContext;

    /**
     * Captured together with the wrapper; when true, getContext returns the wrapper even without a
     * live host.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile, so the unlocked null check in fragmentComponentManager never sees a partly
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures injection happens once, although both onAttach overloads reach inject.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call usually dispatches to onAttach(Activity) first, leaving these two
        // calls as no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating separate managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    Hilt_OrderCancellationSurveyBottomDialog() {
    }

    /**
     * Forwards a content layout id to the superclass, which inflates that layout as the dialog's
     * view.
     */
    Hilt_OrderCancellationSurveyBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from a previous attach must resolve to the same activity; a different one
        // fails this check.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is built on the first call only; this is the state the reattach check
        // compares against.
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
        // Example: before any attach, the flag is false and the host context is null, so this
        // returns null. After attach with the fix disabled, the cached wrapper is returned even
        // once detached.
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
            // fragmentComponentManager creates the manager on this first use if nothing requested
            // it earlier.
            OrderCancellationSurveyComponent injector = ((OrderCancellationSurveyComponent) generatedComponent());
            OrderCancellationSurveyBottomDialog unsafe = UnsafeCasts.unsafeCast(this);
            injector.injectSurveyDialog(unsafe);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the wrapper, so views inflated for the sheet can reach the
        // dialog's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
