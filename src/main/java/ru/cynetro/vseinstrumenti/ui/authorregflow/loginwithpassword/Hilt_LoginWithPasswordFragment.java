/*
 * Base fragment that ties each instance to its Hilt component and injects it at most once. The
 * first attach wraps the host context in a component-aware ContextWrapper. inject then takes the
 * component from a lazily built FragmentComponentManager and calls injectFragment on it.
 * getContext and onGetLayoutInflater hand out that wrapper, and getDefaultViewModelProviderFactory
 * routes view model creation through Hilt's fragment factory.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.loginwithpassword;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_LoginWithPasswordFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * volatile lets a thread that skips the lock still see a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so repeated onAttach calls inject only once.
     */
    private boolean injected = false;
    private boolean disableGetContextFix;

    @Override
    public GeneratedComponentManager componentManager() {
        return this.getComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    // Lazily creates the component manager using double-checked locking.
    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = componentContext;

        // A wrapper left from an earlier attach must wrap this same activity; any other activity
        // fails the check with IllegalStateException, since the wrapper and injected members
        // belong to the first host.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");

        initializeComponentContext();
        inject();
    }

    /**
     * super.onAttach(context) can itself call onAttach(Activity), so both overloads may run for
     * one attach; the injected flag absorbs the repeat.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Builds the wrapper and reads the fix flag only while no wrapper exists, so later attaches
     * keep the first ones.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // With the fix disabled, this returns the wrapper from the earlier attach even after
        // detaching.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the fragment's default factory so Hilt's fragment factory takes part in creating
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Assumes the component implements LoginWithPasswordComponent and this object is a
     * LoginWithPasswordFragment; injected is set before the call, so an injection that throws is
     * not retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LoginWithPasswordComponent) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated with the returned inflater get a context that reaches this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
