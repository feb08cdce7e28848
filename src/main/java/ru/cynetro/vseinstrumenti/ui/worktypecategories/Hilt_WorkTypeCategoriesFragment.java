/*
 * Gives WorkTypeCategoriesFragment Hilt field injection and a context bound to its component. An
 * attach first creates the wrapped context once, then calls inject. inject asks the lazily created
 * FragmentComponentManager for the component and injects the fragment once per instance.
 * getContext returns the wrapped context, onGetLayoutInflater clones the inflater into a wrapped
 * context, and ViewModel creation goes through Hilt's fragment factory layered over the base
 * factory.
 */
package ru.cynetro.vseinstrumenti.ui.worktypecategories;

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

public abstract class Hilt_WorkTypeCategoriesFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach and kept for the fragment's lifetime, so getContext returns the
     * same wrapper each time.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    /**
     * Volatile plus the lock below give double-checked lazy creation, so at most one manager is
     * published.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @Override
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
        ContextWrapper wrapper = componentContext;
        // The check is vacuous on the first attach. On a later attach it throws if the stored
        // wrapper belongs to another activity, as happens with a retained fragment.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        // Before any attach the flag is false, so a missing host context yields null. After detach
        // the old wrapper is returned only if the fix was disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Setting the flag first makes the call idempotent across both onAttach overloads.
        if (!injected) {
            injected = true;
            final WorkTypeCategoriesFragmentComponent cmp = ((WorkTypeCategoriesFragmentComponent) (generatedComponent()));
            cmp.inject(UnsafeCasts.<WorkTypeCategoriesFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedState) {
        LayoutInflater result = super.onGetLayoutInflater(savedState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }
}
