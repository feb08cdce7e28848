/*
 * Links a bottom-sheet dialog fragment to Hilt and injects its dependencies. Either onAttach
 * overload first builds a context wrapper around the host context, then calls inject(), which
 * casts the fragment component to DealerInfoInjector and hands it this fragment as a
 * DealerInfoDialogFragment. The component comes from a FragmentComponentManager created on first
 * use, and the same wrapper backs getContext() and the cloned layout inflater.
 */
package ru.cynetro.vseinstrumenti.ui.product.manufacturer;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_DealerInfoDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    // Should use getComponentManager to access.
    private ContextWrapper componentContext;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a manager published by
     * another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject(). Once true it is never reset, so one instance is injected at most once even
     * though both onAttach overloads call inject().
     */
    private boolean injected = false;

    private boolean disableGetContextFix;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    Hilt_DealerInfoDialogFragment() {
    }

    Hilt_DealerInfoDialogFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Fails when a wrapper already exists and its activity differs from the one now attaching,
     * because the wrapper is built only once per instance.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Only the first call builds the wrapper and reads the fix flag. Later attaches keep the first
     * wrapper.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * getComponentManager calls this at most once per instance. Subclasses may override it to
     * supply another manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Before attach, returns null unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        // After a detach, super.getContext() is also null. With the fix disabled, the wrapper from
        // the earlier attach is returned instead of null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * The superclass factory is passed to Hilt's fragment factory, and that factory's result is
     * what callers get.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate through a clone bound to the context from FragmentComponentManager.createContextWrapper; the superclass inflater
        // is left unchanged.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // Set before the injector call, so an injection that throws is not retried by later
            // calls.
            injected = true;
            ((DealerInfoInjector) generatedComponent()).injectDealerInfoFragment((DealerInfoDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }
}
