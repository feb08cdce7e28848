/*
 * Injects a CheckOrderStatusFragment, a BaseDialogFragment subclass, through Hilt on attach.
 * Attaching builds componentContext from the host context and then runs inject(). inject() fetches
 * the component from a FragmentComponentManager created on first use and casts it to
 * CheckOrderStatusFragmentComponent, and its injection call runs once per instance. getContext()
 * returns the same wrapped context, and the layout inflater and the default ViewModel factory are
 * wrapped as well.
 */
package ru.cynetro.vseinstrumenti.ui.home.more;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_CheckOrderStatusFragment extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Non-null from the first attach on and never cleared in this class.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile plus the lock below gives double-checked creation: at most one FragmentComponentManager even with
     * concurrent callers.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    /**
     * Makes sure the component's injection method runs at most once per fragment instance,
     * whichever onAttach overload comes first.
     */
    private boolean injected = false;

    /**
     * Returns the same manager as fragmentComponentManager(), typed for the
     * GeneratedComponentManagerHolder interface.
     */
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // componentContext is null only before the first attach. After that, the activity behind
        // it must equal the new one or the check fails.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Uses super.getContext() rather than the override, so building the wrapper does not
            // loop back into getContext().
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    /**
     * Protected hook that fragmentComponentManager() calls at most once, under
     * componentManagerLock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: before the first attach disableGetContextFix is still false, so a missing host
        // context gives null rather than a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed in as the delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The casts need the concrete class to be a CheckOrderStatusFragment and the component to
        // implement CheckOrderStatusFragmentComponent; otherwise they throw ClassCastException.
        if (!injected) {
            injected = true;
            ((CheckOrderStatusFragmentComponent) generatedComponent()).injectCheckOrderStatusFragment((CheckOrderStatusFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned so views inflate against the context from FragmentComponentManager.createContextWrapper instead of the original one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
