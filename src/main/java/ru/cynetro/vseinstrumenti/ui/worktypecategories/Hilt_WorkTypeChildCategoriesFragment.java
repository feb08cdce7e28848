/*
 * Gives WorkTypeChildCategoriesFragment Hilt field injection and a component-bound context. On
 * attach it creates the wrapped context once and then calls inject. inject pulls the component
 * from a lazily built FragmentComponentManager and injects the fragment once. The overridden
 * getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory make views and ViewModels
 * see contexts and factories wired to that component.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories;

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

public abstract class Hilt_WorkTypeChildCategoriesFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Set once on first attach; later calls to initializeComponentContext leave it and the fix
     * flag unchanged.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Read without the lock on the fast path, so it is volatile to publish the manager built
     * inside the synchronized block.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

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

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Throws when a second attach targets a different activity than the one the stored wrapper
        // was built from; the first attach passes because the wrapper is still null.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment has no host, except after an earlier attach that
        // recorded the fix as disabled, in which case the stale wrapper is returned.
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
        // Marked before injecting, so a second onAttach in the same attach skips the component
        // lookup.
        if (!injected) {
            injected = true;
            final WorkTypeChildCategoriesFragmentComponent cmp = ((WorkTypeChildCategoriesFragmentComponent) (generatedComponent()));
            cmp.inject(UnsafeCasts.<WorkTypeChildCategoriesFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedState) {
        LayoutInflater result = super.onGetLayoutInflater(savedState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
