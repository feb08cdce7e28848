/*
 * Connects GiftFragment to its injection component. Both onAttach overloads build the context
 * wrapper once and then run inject(), which injects at most once through GiftFragmentComponent.
 * The component manager is created lazily with double-checked locking. getContext,
 * onGetLayoutInflater and the default ViewModel factory all route through this fragment's
 * component manager and wrapper.
 */
package ru.cynetro.vseinstrumenti.ui.product.gift;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_GiftFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * volatile, so readers that skip the lock in fragmentComponentManager never see a partly built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards against a second injection when both onAttach overloads run for the same attach.
     */
    private boolean injected = false;

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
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
        ContextWrapper componentContext = this.componentContext;
        // The wrapper built on the first attach must belong to the same activity. Reattaching to a
        // different one throws IllegalStateException instead of keeping a wrapper around the old
        // host.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Created on first use only; the FragmentGetContextFix result is also fixed at that moment.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Creates the component manager. This can be overridden to return a different FragmentComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(/* fragment= */ this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // If the fragment has no base context and the fix was not found disabled, this returns
        // null. Otherwise it returns the wrapper from the first attach, even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass is handed to getFragmentFactory as its base.
        return DefaultViewModelFactories.getFragmentFactory(
                /* fragment= */ this,
                /* defaultFactory= */ super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((GiftFragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.<GiftFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment see a context wrapper tied to it rather than the plain
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(/* layoutInflater= */ inflater, /* fragment= */ this));
    }
}
