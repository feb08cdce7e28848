/*
 * Sets up injection for a bottom-sheet dialog. The first attach builds a fragment-bound context
 * wrapper and then has the dialog component inject EnableLocationBottomDialog's members, only
 * once. The component manager is made lazily under a lock and serves generatedComponent for
 * inject. getContext returns the wrapper, and the layout inflater is cloned into another wrapper
 * tied to this fragment. The default ViewModel factory goes through Hilt's fragment factory.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery;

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
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_EnableLocationBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile because getOrCreateComponentManager reads it without the lock and must see a fully
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    /**
     * Guards inject, since both onAttach overloads call it.
     */
    private boolean injected = false;

    Hilt_EnableLocationBottomDialog() {
    }

    /**
     * Passes the layout id up to the bottom-sheet base class, which supplies the content view.
     */
    Hilt_EnableLocationBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Order matters: the context wrapper is built before inject reads the component.
        this.initializeComponentContext();
        this.inject();
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // Before the first attach there is no wrapper, so this counts as the same activity. Later,
        // the activity found through the wrapper must be this one, or checkState throws.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        // Only the first call does work. Both the wrapper and the flag are taken from the context
        // present at that moment.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public Context getContext() {
        // With no base context and the flag clear, null comes back, as it would without the
        // wrapper. With the flag set, the stored wrapper is returned even after detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this inflater get a context that resolves to this fragment's
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        // Setting the flag before the call keeps a second call from injecting again.
        if (!this.injected) {
            this.injected = true;
            ((EnableLocationBottomDialogComponent) this.generatedComponent()).injectEnableLocationBottomDialog((EnableLocationBottomDialog) UnsafeCasts.unsafeCast(this));
        }

    }

    public final Object generatedComponent() {
        return this.getOrCreateComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getOrCreateComponentManager() {
        // The first null check avoids locking on every call. The second, under the lock, lets only
        // one thread build the manager.
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public GeneratedComponentManager componentManager() {
        return this.getOrCreateComponentManager();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base factory is passed in so Hilt's factory can use it for ViewModels it does not
        // build itself.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
