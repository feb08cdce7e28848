/*
 * Makes OnboardingFavoriteMakesDialog, a BaseDialogFragment, injectable by Hilt. Attaching creates
 * one context wrapper and then runs inject. inject fetches the generated component from a
 * FragmentComponentManager built on first use under a lock, and hands it this dialog as the
 * subclass, once per instance. getContext, the layout inflater and the default view-model factory
 * are all served through Hilt wrappers bound to this fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.rubricator;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_OnboardingFavoriteMakesDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * This field is volatile so that the lock-free first check in fragmentComponentManager sees a
     * fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * This flag stays true once set, so each later inject call returns immediately.
     */
    private boolean injected = false;

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // Running super first lets the fragment become attached before the wrapper reads
        // super.getContext(). A nested onAttach(Activity) call may already have done both steps.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            // Only one thread can create the manager. The inner null check catches a thread that
            // won the race while this one waited for the lock.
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
        // This check passes on the first attach, when no wrapper exists yet, or when the wrapper's
        // activity is the one being attached. Any other activity makes checkState throw
        // IllegalStateException.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag read here is stored once, beside the wrapper, and later decides
            // getContext's result while the dialog is detached.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the fix enabled, the method returns null instead of the old
        // wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is given the inherited factory as its fallback.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement OnboardingFavoriteMakesDialogComponent, and
            // this object must be an OnboardingFavoriteMakesDialog, or the cast fails.
            OnboardingFavoriteMakesDialogComponent wrapper = (OnboardingFavoriteMakesDialogComponent) generatedComponent();
            OnboardingFavoriteMakesDialog onboardingFavoriteMakesDialog = (OnboardingFavoriteMakesDialog) UnsafeCasts.unsafeCast(this);
            wrapper.inject(onboardingFavoriteMakesDialog);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a fragment-bound wrapper gives inflated views this dialog's
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
