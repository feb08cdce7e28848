/*
 * Adds Hilt injection to a dialog fragment. On attach it wraps the host context in a component
 * context, then injects the OnboardingProductsModeDialog subclass once through its fragment
 * component. The component manager is built lazily and shared by componentManager and
 * generatedComponent. The wrapped context backs getContext and the layout inflater, and view
 * models are built through Hilt's fragment factory. A second attach to a different activity fails
 * fast.
 */
package ru.cynetro.vseinstrumenti.ui.catalog;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_OnboardingProductsModeDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Read once, together with the context wrapper. When true, getContext hands back the wrapper
     * even while the fragment has no base context.
     */
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject, so this flag limits injection to a single run per
     * instance.
     */
    private boolean injected;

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
        // The first check avoids locking once the manager exists. The second check, inside the
        // lock, lets only one of two racing threads create it, and volatile makes the finished
        // manager visible to the other.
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
        boolean sameActivity = true;
        // A wrapper kept from an earlier attach must belong to this activity; otherwise checkState
        // throws, because initializeComponentContext would keep the old wrapper.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the flag; later attaches reuse both.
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
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Without a base context this returns null unless the fix is disabled, in which case the
        // stored wrapper is returned.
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
        if (!this.injected) {
            // The flag is set before injecting, so a failed injection is not retried. The
            // component must implement OnboardingProductsModeInjector and this instance must be an
            // OnboardingProductsModeDialog, or a cast fails.
            this.injected = true;
            ((OnboardingProductsModeInjector) generatedComponent()).injectOnboardingProductsModeDialog((OnboardingProductsModeDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto a component-wrapped context gives views inflated by this
        // dialog access to the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
