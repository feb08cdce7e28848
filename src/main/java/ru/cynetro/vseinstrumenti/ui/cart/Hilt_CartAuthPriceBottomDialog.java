/*
 * Hooks CartAuthPriceBottomDialog into Hilt. On the first attach it wraps the host context with
 * the fragment's component and injects the dialog's fields once. After that, getContext,
 * onGetLayoutInflater and the default view model factory all route through that component. The
 * component manager is built lazily under a private lock and reused by generatedComponent and
 * componentManager.
 */
package ru.cynetro.vseinstrumenti.ui.cart;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_CartAuthPriceBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach from the base context and kept for the fragment's lifetime;
     * getContext returns it.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the base context together with the wrapper; it decides whether getContext returns
     * null when there is no base context.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructors, so only classes in ru.cynetro.vseinstrumenti.ui.cart can
     * subclass this directly.
     */
    Hilt_CartAuthPriceBottomDialog() {
    }

    Hilt_CartAuthPriceBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public GeneratedComponentManager componentManager() {
        return this.fragmentComponentManager();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Called at most once, under the lock; a subclass may override it to supply a different
     * manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.fragmentComponentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public void onAttach(Context context) {
        // The androidx onAttach(Context) may itself call onAttach(Activity), so both sets of steps
        // can run during one attach. The null check and the injected flag make the repeats
        // harmless.
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        boolean sameActivity;
        if (context != null && FragmentComponentManager.findActivity(context) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        // Fails when the wrapper from an earlier attach belongs to a different activity than the
        // new one. The first attach always passes, because no wrapper exists yet.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are created through Hilt's fragment factory, which is built from this
        // fragment and the superclass's default factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set first, so a second attach callback skips injection. The casts fail
            // if the component is not a CartAuthPriceBottomDialogComponent or this object is not a
            // CartAuthPriceBottomDialog.
            this.injected = true;
            ((CartAuthPriceBottomDialogComponent) this.generatedComponent()).inject((CartAuthPriceBottomDialog) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated here get a context wrapped around the inflater and tied to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
