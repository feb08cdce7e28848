/*
 * Base class that wires the quality-info bottom sheet into Hilt. On attach it creates a single
 * context wrapper around the host and injects the subclass once through
 * QualityInfoBottomDialogInjector. The fragment component manager behind that injection is built
 * lazily and thread-safely on first use. Afterwards getContext, the layout inflater and the
 * default ViewModel factory all route through the same wrapper and component. So anything the
 * dialog inflates or obtains as a view model shares one fragment-scoped set of dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import dagger.hilt.android.flags.FragmentGetContextFix;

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

public abstract class Hilt_QualityInfoBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Volatile because fragmentComponentManager reads it outside the lock. A non-null value must
     * not be observed before the manager is fully built.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, which runs from both attach overloads.
     */
    private boolean injected = false;

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    /**
     * The first null check avoids locking once the manager exists. The second check, under
     * componentManagerLock, ensures only one thread assigns it.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Hook for supplying a different manager. It is invoked at most once per instance, from
     * fragmentComponentManager.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    Hilt_QualityInfoBottomDialog() {
    }

    Hilt_QualityInfoBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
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
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet. Otherwise the wrapper must belong to this same
        // activity, and a mismatch throws IllegalStateException rather than keeping a wrapper
        // bound to a stale host.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Only the first call builds the wrapper and reads the fix flag. Repeated attaches leave both
     * unchanged.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no base context (before attach or after detach) this returns null. The exception is
        // a disabled fix flag: then the cached wrapper is handed out, initialising it first if
        // needed.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from the superclass in Hilt's fragment factory, so view models
        // can receive dependencies from this dialog's component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Setting the flag first means a repeated attach skips injection. generatedComponent must
     * return an object implementing QualityInfoBottomDialogInjector, or the cast throws.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((QualityInfoBottomDialogInjector) generatedComponent()).injectQualityInfoBottomDialog((QualityInfoBottomDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a fragment-bound wrapper around its own context, so inflated
        // views of the sheet see that wrapper.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
