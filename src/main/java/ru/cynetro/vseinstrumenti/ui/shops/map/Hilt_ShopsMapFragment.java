/*
 * Gives the shops map fragment its Hilt dependencies: on attach it wraps the host context, builds
 * a FragmentComponentManager on first use, and injects the fragment once through
 * ShopsMapFragment_GeneratedInjector. getContext returns that same wrapper, cloned layout
 * inflaters get a wrapper of their own, and default ViewModel factories go through Hilt's fragment
 * factory. Both onAttach overloads share the componentContext and injected state, so whichever
 * runs first does the work and the other finds it done.
 */
package ru.cynetro.vseinstrumenti.ui.shops.map;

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

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import ru.cynetro.vseinstrumenti.ui.base.BaseShopsMapFragment;

public abstract class Hilt_ShopsMapFragment extends BaseShopsMapFragment implements GeneratedComponentManagerHolder {
    /**
     * Created once from the host context and then reused; getContext returns it and the Activity
     * overload of onAttach checks it against the attaching activity.
     */
    private ContextWrapper componentContext;
    /**
     * Volatile so the double-checked lazy creation in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read once when the wrapper is created; when true, getContext keeps returning the stored
     * wrapper even after the fragment's own context is gone.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so the injector runs at most once, even though both onAttach overloads call
     * it.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // Runs before the wrapper is built so that super.getContext() already returns the host
        // context the wrapper is made from.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked again under the lock so two threads racing past the first check still create
        // only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean contextMatches = true;
        // The check fails only when a context wrapper already exists and FragmentComponentManager.findActivity of it differs from
        // the activity now attaching.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        // A fragment reattached to a different activity fails here instead of keeping a wrapper
        // around the old one.
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Protected so a subclass can supply another manager; the final getComponentManager calls it
     * at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null, so this returns null unless the flag
        // disabled the fix.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so ViewModels requested without an explicit factory are created
        // through Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ShopsMapFragment_GeneratedInjector) generatedComponent()).injectShopsMapFragment((ShopsMapFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a context wrapped by FragmentComponentManager for this
        // fragment, so views inflated here get that wrapped context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
