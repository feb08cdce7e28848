/*
 * Connects OrderFragment to its dependency component. On attach it builds a context wrapper once
 * and injects members through OrderFragmentComponent. The component manager is created on first
 * demand under a lock and supplies generatedComponent. getContext returns the wrapper, and the
 * layout inflater is cloned around one. The default ViewModel factory is passed through Hilt's
 * fragment factory, which delegates to the superclass factory.
 */
package ru.cynetro.vseinstrumenti.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_OrderFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach, then reused; the activity check in onAttach(Activity) compares
     * against it.
     */
    private ContextWrapper componentContext;

    /**
     * Determines whether getContext still returns the wrapper after the fragment loses its host.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile to make the double-checked creation in fragmentComponentManager publish a complete
     * object.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Stops a second injection when both attach callbacks run.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, this superclass call invokes onAttach(Activity) when there is a host
        // activity, so the steps below normally repeat work that is already done.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // The fast path returns without locking once the manager exists; the locked recheck
        // handles two first callers racing.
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
        ContextWrapper wrappedContext = componentContext;
        // Reattaching to another activity would leave the wrapper pointing at the old one, so that
        // case fails here.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Created once; both onAttach paths and getContext may call this, and only the first
        // builds anything.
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
        // The flag defaults to false, so before the first attach this returns null whenever the
        // host context is null.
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
            // The cast needs generatedComponent to return a component that implements
            // OrderFragmentComponent.
            OrderFragmentComponent injector = ((OrderFragmentComponent) generatedComponent());
            OrderFragment unsafe = UnsafeCasts.unsafeCast(this);
            injector.injectOrderFragment(unsafe);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflating through this clone gives views a context from which the fragment's component
        // can be found.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
