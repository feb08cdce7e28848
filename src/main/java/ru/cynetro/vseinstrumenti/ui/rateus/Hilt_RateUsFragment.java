/*
 * Gives RateUsFragment its Hilt dependency injection on top of BaseFragment. On attach, the
 * fragment wraps its host context once and then calls inject. inject gets the generated component
 * from a FragmentComponentManager created lazily under a lock and fills the fragment's fields only
 * the first time. getContext and onGetLayoutInflater return contexts wrapped with this fragment,
 * and ViewModel creation goes through Hilt's fragment factory.
 */
package ru.cynetro.vseinstrumenti.ui.rateus;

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

public abstract class Hilt_RateUsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Set once on the first attach and never replaced, so later calls see the first host context,
     * wrapped.
     */
    private ContextWrapper componentContext;

    /**
     * Volatile so that the unlocked read in fragmentComponentManager never sees a half-built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject run its body only once per instance, however many times the fragment attaches.
     */
    private boolean injected = false;

    /**
     * False until initializeComponentContext reads the Hilt flag, so getContext returns null
     * before the first attach.
     */
    private boolean disableGetContextFix;

    /**
     * Returns fragmentComponentManager typed as the interface that the holder contract declares.
     */
    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() can be wrapped.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // The outer check avoids the lock once the manager exists; the inner check stops two
        // threads that both saw null from building two managers.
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
        // The condition holds only before the first attach, or when FragmentComponentManager.findActivity of the stored context is
        // this same activity.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );
        // If both attach overloads fire for one attach, the null check and the injected flag turn
        // this repeat into a no-op.
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The first call builds the wrapper and reads the flag; the onAttach(Activity) check later
        // compares against this first context.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Protected so that a subclass can supply its own manager; the locking in
     * fragmentComponentManager calls it at most once.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach, a missing host context gives null; if the flag disables the
        // fix, the stored wrapper is returned even after super reports no context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory becomes the fallback for Hilt's fragment factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component call; the explicit cast throws if this instance
            // is not a RateUsFragment.
            injected = true;

            ((RateUsFragmentComponent) generatedComponent())
                    .injectFragment(((RateUsFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context built from the inflater's context and wrapped with this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
