/*
 * Adds Hilt injection to the categories bottom sheet dialog. When the fragment attaches, the
 * component context is wrapped once, a FragmentComponentManager is built lazily, and the dialog is
 * injected through CategoriesBottomSheetComponent at most once. getContext and the layout inflater
 * both use the wrapped context, and view models come from Hilt's fragment factory.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog;

public abstract class Hilt_CategoriesBottomSheetDialog extends BaseBottomSheetDialog implements GeneratedComponentManagerHolder {
    /**
     * Set on the first attach and kept afterwards; reattaching to another activity is rejected.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that the double-checked locking in fragmentComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    /**
     * Guards against injecting twice, because both onAttach overloads call inject.
     */
    private boolean injected = false;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final dagger.hilt.android.internal.managers.FragmentComponentManager fragmentComponentManager() {
        // The second null check runs under the lock, so two threads racing here still create only
        // one manager.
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
        ContextWrapper contextWrapper = componentContext;
        // Only passes if no context is stored yet or the stored one belongs to this same activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call wraps the context and reads the flag; later calls keep both values.
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while the fragment has no host context, unless the fix flag is disabled, in
        // which case the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so that Hilt-injected view models can be created for this
        // fragment.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the injection call, so a re-entrant call cannot inject a
            // second time.
            injected = true;
            ((CategoriesBottomSheetComponent) generatedComponent()).inject((CategoriesBottomSheetDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone built on the context that dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper gives for this fragment, rather than
        // the parent's inflater itself.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
