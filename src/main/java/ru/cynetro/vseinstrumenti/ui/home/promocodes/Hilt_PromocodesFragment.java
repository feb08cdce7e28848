/*
 * Adds Hilt injection to PromocodesFragment on top of BaseFragment. Each onAttach overload first
 * creates a single context wrapper around the host context and then calls inject. inject asks the
 * lazily built FragmentComponentManager for the generated component and passes it this fragment as
 * the subclass, once per instance. getContext, the layout inflater and the default view-model
 * factory are all routed through Hilt wrappers tied to this fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.promocodes;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_PromocodesFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * This field is volatile because the first null check in fragmentComponentManager runs without
     * the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * This flag ensures the component fills the fields once, even though both attach paths call
     * inject.
     */
    private boolean injected = false;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call may reach onAttach(Activity) first. The wrapper's null check and the
        // injected flag turn the repeated steps below into no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            // The lock plus a second null check ensure that racing callers all share one manager.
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
        // A retained fragment attached to a new activity would keep a wrapper around the old
        // activity; this check throws rather than continuing with it.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper captures the base context once; later calls leave it untouched.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // A detached fragment returns null here unless the fix flag, read alongside the wrapper,
        // is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // This cast throws ClassCastException if the component does not implement
            // PromocodesFragmentComponent or if this object is not a PromocodesFragment.
            PromocodesFragmentComponent wrapper = (PromocodesFragmentComponent) generatedComponent();
            PromocodesFragment promocodesFragment = (PromocodesFragment) UnsafeCasts.unsafeCast(this);
            wrapper.inject(promocodesFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a fragment-bound wrapper, so views it inflates see this
        // fragment's context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
