/*
 * Hilt base for the organization onboarding dialog, built on the app's BaseDialogFragment rather
 * than a bottom sheet. It wraps the host context for this fragment and injects through
 * OrganizationOnboardingInjector exactly once per instance. It also creates its component manager
 * lazily under a lock, and routes inflation and default view-model creation through the component.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.onboarding;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_OrganizationOnboardingDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Hilt wrapper around the host context, built once and returned from getContext for the rest
     * of the fragment's life.
     */
    private ContextWrapper componentContext;

    /**
     * Cached from the Hilt flag; when set, getContext keeps handing out the wrapper after the host
     * context becomes null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the lock-free null check in getComponentManager never sees a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures a single injection even though onAttach(Context) and onAttach(Activity) may both run
     * for one attach.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is never rebuilt, so attaching to a second activity would leave it pointing
        // at the first; that case throws instead.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while detached, matching the host, unless the flag has disabled this
        // behaviour.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls change nothing.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked once without the lock so repeat calls are cheap, and again inside it so only one
        // manager is ever created.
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapped context, letting views it inflates reach this
        // fragment's component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models of this fragment are built by the wrapped factory, and the superclass
        // factory covers the rest.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set first, so a nested inject call triggered during injection returns at
            // once.
            injected = true;
            ((OrganizationOnboardingInjector) generatedComponent())
                    .inject(UnsafeCasts.<OrganizationOnboardingDialog>unsafeCast(this));
        }
    }
}
