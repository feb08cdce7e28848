/*
 * Abstract fragment base that wraps the fragment's context for component lookup and injects
 * EditProfileFragment once. Either onAttach overload builds the wrapper through
 * initializeComponentContext and then calls inject. inject asks the lazily created
 * FragmentComponentManager for its component and passes the fragment to
 * EditProfileFragmentInjector.injectFragment. getContext and onGetLayoutInflater hand out the
 * wrapped context rather than the plain one. getDefaultViewModelProviderFactory passes the
 * superclass factory to DefaultViewModelFactories.getFragmentFactory.
 */
package ru.cynetro.vseinstrumenti.ui.editprofile;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_EditProfileFragment extends BaseFragment
        implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach and kept for the fragment's life; later attaches reuse it, which
     * is why onAttach(Activity) checks that it belongs to the same activity.
     */
    private ContextWrapper componentContext;

    /**
     * Created lazily by getFragmentComponentManager and volatile, so the unlocked read in the
     * double-checked lock sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Read once, when the wrapper is built; until then it stays false, so getContext returns null
     * while the base context is null.
     */
    private boolean disableGetContextFix;

    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // No activity check here: the wrapper is only created when absent and inject is guarded by
        // its flag, so a repeat attach changes neither.
        initializeComponentContext();
        inject();
    }

    /**
     * Double-checked locking: after the first creation the outer check skips the lock, and the
     * inner check stops two racing threads from each creating a manager.
     */
    public final FragmentComponentManager getFragmentComponentManager() {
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
        boolean bool;
        // This passes when no wrapper exists yet, or when FragmentComponentManager.findActivity of the existing wrapper is this
        // same activity. Any other activity hands false to Preconditions.checkState.
        if (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            bool = true;
        } else {
            bool = false;
        }
        Preconditions.checkState(bool, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Protected so a subclass can supply another manager; in this class only
     * getFragmentComponentManager calls it, once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public Context getContext() {
        // With no base context and the fix enabled this returns null, as before attach; with the
        // fix disabled it falls through to initializeComponentContext even when the base context
        // is null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    protected void inject() {
        // The flag is set before injectFragment, so later onAttach calls do nothing, and if
        // injection throws it is not retried.
        if (!injected) {
            injected = true;
            ((EditProfileFragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater is cloned so that views inflate against the context from FragmentComponentManager.createContextWrapper, not the
        // base inflater's.
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }
}
