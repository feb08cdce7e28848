/*
 * Base class that connects the quality-info bottom sheet to Hilt injection. Attaching is the entry
 * point. Either onAttach overload wraps the host context once and injects the subclass through
 * OnOrderInformerBottomDialogInjector, at most once per instance. A fragment component manager is
 * created lazily, with locking, when the component is first requested. The same wrapper then backs
 * getContext and the layout inflater, and a Hilt fragment factory backs the default ViewModel
 * factory. As a result, inflated views and view models resolve dependencies from this dialog's
 * component.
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

public abstract class Hilt_OnOrderInformerBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Read without the lock in fragmentComponentManager, so volatile is needed for that read to
     * see a fully constructed manager.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag limits injection to a single call per
     * instance.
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
     * Double-checked locking. The outer check skips the lock once the manager exists. The inner
     * check, made under componentManagerLock, stops two racing threads from each creating a
     * manager.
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
     * Overridable factory for the manager. The locking in fragmentComponentManager means it runs
     * at most once per instance.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    Hilt_OnOrderInformerBottomDialog() {
    }

    Hilt_OnOrderInformerBottomDialog(int contentLayoutId) {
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
        // On a first attach no wrapper exists yet, so the check passes. On a later attach, a
        // different activity would leave the cached wrapper pointing at the old host, so
        // checkState throws IllegalStateException instead.
        Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Builds the wrapper and reads the fix flag only on the first call. Later attaches reuse both.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached the base context is null, so null comes back. The exception is when the
        // flag read at first attach disables the fix: then the cached wrapper is returned even
        // after detach. A dialog that was never attached still returns null, because the flag
        // defaults to false.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's fragment factory, so view models
        // obtained through the default provider can be built from the fragment component.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the injector call. The component is cast to
     * OnOrderInformerBottomDialogInjector, so it must implement that interface.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((OnOrderInformerBottomDialogInjector) generatedComponent()).injectOnOrderInformerBottomDialog((OnOrderInformerBottomDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater with a context that wraps the inflater's own context and is tied to
        // this fragment. Views inflated for the dialog then see the fragment-scoped context rather
        // than the bare one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
