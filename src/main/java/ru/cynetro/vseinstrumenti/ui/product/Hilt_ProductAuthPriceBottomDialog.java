/*
 * Connects a bottom-sheet dialog fragment to Hilt injection. On attach it wraps the host context
 * in a component-aware ContextWrapper, then injects the ProductAuthPriceBottomDialog subclass once
 * through the component of a lazily built FragmentComponentManager. getContext, the layout
 * inflater and the default ViewModel factory all go through that component, so views and
 * ViewModels made for this fragment can reach injected objects.
 */
package ru.cynetro.vseinstrumenti.ui.product;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ProductAuthPriceBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built. When true, getContext keeps returning
     * the wrapper even after super.getContext() goes null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private volatile FragmentComponentManager componentManager = null;
    private boolean injected = false;

    Hilt_ProductAuthPriceBottomDialog() {
    }

    Hilt_ProductAuthPriceBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public final FragmentComponentManager componentManagerImpl() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerImpl().generatedComponent();
    }

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return componentManagerImpl();
    }

    @Override
    public Context getContext() {
        // Not attached yet: report no context unless the fix is disabled
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Builds the wrapper on the first call if onAttach has not yet done so.
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        // Runs once per instance, so a later attach keeps the first wrapper. onAttach(Activity)
        // checks that the kept wrapper still matches the activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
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
        ContextWrapper wrapper = componentContext;
        // If a wrapper already exists, it must belong to the same activity. Attaching to another
        // activity throws IllegalStateException rather than keeping a wrapper bound to the old
        // one.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        // Both onAttach overloads call inject, and the Context overload's super call can reach the
        // Activity overload. This flag limits injection to one pass.
        if (!injected) {
            injected = true;
            ((ProductAuthPriceBottomDialogComponent) generatedComponent()).inject(UnsafeCasts.<ProductAuthPriceBottomDialog>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a component-aware context so the views it inflates can see the
        // component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
