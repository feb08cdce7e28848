/*
 * Hooks a bottom-sheet dialog fragment into Hilt's fragment component so that its subclass gets
 * members injected during attach. Either onAttach overload first builds a context wrapper once and
 * then calls inject, whose flag limits injection to one run per instance. The component comes from
 * a FragmentComponentManager created lazily under a lock. The same wrapper is returned by
 * getContext and used to clone the layout inflater, and the ViewModel factory is routed through
 * Hilt's fragment factory.
 */
package ru.cynetro.vseinstrumenti.ui.subscriptions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_SubscriptionOptionsBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Built on the first attach from the host context and never rebuilt afterwards, so it keeps
     * pointing at the first host.
     */
    private ContextWrapper componentContext;

    /**
     * Marked volatile so the double-checked locking in getComponentManager hands other threads a
     * fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    /**
     * Stays false until the wrapper is built, and it only matters when the fragment has no host
     * context.
     */
    private boolean disableGetContextFix;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Returns the generated {@link FragmentComponentManager} for this Fragment.
     */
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

    Hilt_SubscriptionOptionsBottomDialog() {
        super();
    }

    Hilt_SubscriptionOptionsBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Throws when a fragment that already holds a wrapper is attached to a different activity,
        // because the old wrapper is kept and injection will not run again.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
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

    /**
     * Creates the generated {@link FragmentComponentManager} for this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so an unattached fragment returns null
        // instead of a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so a repeated onAttach skips injection. The cast of
            // this succeeds only when the object is a SubscriptionOptionsBottomDialog.
            injected = true;
            ((SubscriptionOptionsInjector) generatedComponent()).injectSubscriptionOptions(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone receive the fragment's wrapped context rather than the
        // plain host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
