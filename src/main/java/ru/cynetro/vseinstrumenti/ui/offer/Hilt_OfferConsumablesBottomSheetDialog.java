/*
 * Sets up dependency injection for OfferConsumablesBottomSheetDialog, which must be the concrete
 * subclass of this BaseBottomSheetDialog. Attaching wraps the host context once and injects the
 * dialog through the component of a lazily created FragmentComponentManager. The same wrapper is
 * what getContext() returns and what the cloned layout inflater uses, and the default ViewModel
 * factory is wrapped too, so the dialog's views and ViewModels resolve against its component.
 * Injection happens only once per instance.
 */
package ru.cynetro.vseinstrumenti.ui.offer;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog;

public abstract class Hilt_OfferConsumablesBottomSheetDialog extends BaseBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and reused on every later attach and getContext() call.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Captured once with componentContext. When true, getContext() returns the wrapper even after
     * the dialog loses its host context.
     */
    private boolean disableGetContextFix;
    /**
     * Both onAttach overloads call inject(), so this flag keeps member injection to a single pass.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInternal();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must belong to this same activity, so a dialog instance moved to
        // another host fails here.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManagerInternal() {
        // Lazy creation with double-checked locking. The volatile field makes the manager safely
        // visible, and the locked recheck stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // When detached, this returns null unless the fix flag is disabled. Otherwise it ensures
        // the wrapper exists and returns it, not the raw host context.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The factory from the superclass is handed to DefaultViewModelFactories to wrap.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((OfferConsumablesBottomSheetDialogComponent) generatedComponent()).injectOfferConsumablesBottomSheetDialog((OfferConsumablesBottomSheetDialog) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses a clone of the inflater bound to a wrapper context, so views built for
        // the dialog can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
