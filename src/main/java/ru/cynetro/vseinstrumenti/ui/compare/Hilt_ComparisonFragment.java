/*
 * Sets up Hilt injection for the comparison fragment. On attach, it creates a component context
 * that wraps the host context. inject() then takes the fragment component from a lazily built
 * FragmentComponentManager and fills the fragment's fields once. getContext and
 * onGetLayoutInflater hand out wrapping contexts, so lookups and inflated views reach the
 * fragment's component. The default view-model factory is routed through Hilt's fragment factory.
 */
package ru.cynetro.vseinstrumenti.ui.compare;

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

public abstract class Hilt_ComparisonFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile plus the lock give double-checked lazy creation. The unlocked read skips locking
     * once the manager exists, and the locked re-read stops two threads from each creating one.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    private boolean injected = false;

    public GeneratedComponentManager<?> componentManager() {
        return this.lazyComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    public final FragmentComponentManager lazyComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperContext = this.componentContext;
        // A fragment re-attached to a different activity would keep a wrapper and component tied
        // to the old one, so this check fails fast instead.
        Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Runs once per instance; later attaches and getContext calls reuse this wrapper and the
        // flag read here.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, it reports null as a detached fragment would.
        // With the fix disabled, it returns the cached wrapper, which may still be the one from
        // the last attachment.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((ComparisonFragmentComponent) this.generatedComponent()).inject((ComparisonFragment) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater result = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context that wraps the fragment, so
        // view-level injection can find the fragment component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
