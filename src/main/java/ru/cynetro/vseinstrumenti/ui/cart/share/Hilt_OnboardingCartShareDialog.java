/*
 * Connects a dialog fragment to Hilt. On attach it wraps the fragment's context in a
 * fragment-component context, lazily builds a FragmentComponentManager, and injects the
 * OnboardingCartShareDialog through the component cast to OnboardingCartShareDialogInjector.
 * getContext and onGetLayoutInflater return the wrapped context, so code reached through them sees
 * the same component. The view-model factory is wrapped so view models resolve through Hilt. The
 * wrapper is created once, before injection reads the component, and the injected flag limits
 * injection to a single run.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_OnboardingCartShareDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * The field is volatile so the unlocked first check in lazyComponentManager sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Read by getContext to decide whether to return null before the fragment is attached.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return lazyComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager lazyComponentManager() {
        // Double-checked locking means only the first caller creates the manager; later callers
        // skip the lock.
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
        // A fragment reattached to a different activity would keep its old wrapper, so checkState
        // fails unless the stored wrapper belongs to the same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Runs only the first time; later calls keep the existing wrapper.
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
        return lazyComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach, the base context is null and null is returned, unless the flag disables
        // this behaviour.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call inject, so the flag stops a second injection within one
        // attach.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OnboardingCartShareDialogInjector) generatedComponent()).injectDialog((OnboardingCartShareDialog) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the component wrapper, so inflated views can reach the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
