/*
 * Connects ViewedProductsFragment, a BaseFragment, to Hilt injection. The first attach wraps the
 * host context and records the disableGetContextFix flag. It then has the fragment component,
 * created lazily by a FragmentComponentManager, inject the concrete fragment through
 * ViewedProductsInjector. getContext, the layout inflater and the default view model factory
 * expose the wrapped context or Hilt-aware objects. Wrapping and injection each happen at most
 * once per instance. No constructor is declared, so the implicit public one calls BaseFragment's
 * no-argument constructor.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_ViewedProductsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Lazily created manager. The volatile write publishes it to threads that read it without the
     * lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Holds the wrapper from the first attach; it is never replaced afterwards.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Guards inject so the component injects this fragment only once.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return componentManager_();
    }

    public final FragmentComponentManager componentManager_() {
        // The first null test avoids locking after setup; the second, under the lock, keeps
        // creation to a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
    public final Object generatedComponent() {
        // Each call reaches the same component through the one cached manager.
        return componentManager_().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On an activity host, super.onAttach(context) runs onAttach(Activity) first, so these
        // calls are then no-ops.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A reattach must reach the activity behind the kept wrapper; otherwise the check fails
        // with the message below.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls keep both.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without an attached base context, report none unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Once past the check, the wrapper is returned, created here if onAttach has not yet built
        // it.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Lets Hilt supply view models owned by this fragment, with the default factory passed in.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Injects the fragment's dependencies once, on the first attach.
    protected void inject() {
        if (!injected) {
            // Casts the component to ViewedProductsInjector and this object to
            // ViewedProductsFragment; either cast fails if the types do not match.
            injected = true;
            ((ViewedProductsInjector) generatedComponent()).injectViewedProductsFragment((ViewedProductsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a context wrapped for this fragment into every view it inflates.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
    }
}
