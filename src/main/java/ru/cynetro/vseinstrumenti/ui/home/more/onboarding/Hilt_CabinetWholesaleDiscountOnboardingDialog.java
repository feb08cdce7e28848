/*
 * Gives a wholesale-discount onboarding dialog a Hilt component and field injection. The first
 * onAttach builds a context wrapper bound to this fragment and injects through
 * WholesaleDiscountOnboardingComponent, exactly once per instance. getContext, onGetLayoutInflater
 * and the default ViewModel factory are all routed through that wrapper or component manager, so
 * views and ViewModels see the injected graph.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_CabinetWholesaleDiscountOnboardingDialog extends BaseDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first onAttach and kept afterwards; later calls reuse it.
     */
    private ContextWrapper componentContext;

    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that both onAttach overloads firing does not inject twice.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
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
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity than the one the stored wrapper belongs
        // to.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
                    /* fragment= */ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While the fragment has no host context, this returns null unless the fix flag is
        // disabled. Before the first attach the flag is still false.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private boolean disableGetContextFix;

    protected void inject() {
        if (!injected) {
            injected = true;
            ((WholesaleDiscountOnboardingComponent) generatedComponent())
                    .inject(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater( Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater,
                /* fragment= */ this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                /* fragment= */ this, super.getDefaultViewModelProviderFactory());
    }
}
