/*
 * Brings Hilt injection to DeliveryConditionBottomDialog, a bottom-sheet dialog fragment. On
 * attach it wraps the base context once, creates the fragment component lazily, and injects the
 * dialog a single time through DeliveryConditionBottomDialogInjector. From then on, the wrapper
 * serves getContext and layout inflation, and Hilt's view-model factory replaces the default. Its
 * package-private constructors limit subclasses to this package.
 */
package ru.cynetro.vseinstrumenti.ui.checkout;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_DeliveryConditionBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Set only when the wrapper is created, so before attach a missing base context always makes
     * getContext return null.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Ensures the dialog's fields are injected once even if onAttach runs repeatedly.
     */
    private boolean injected = false;

    /**
     * Invoked at most once, under the lock in fragmentComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    public GeneratedComponentManager componentManager() {

        return fragmentComponentManager();
    }

    // Lazily created once, with double-checked locking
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

    private ContextWrapper componentContext;

    @Override
    public Context getContext() {
        // Returns null before attach or after detach unless the flag is true; with the flag true,
        // the first wrapper keeps being returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Only the first call builds the wrapper and reads the flag; later calls leave both unchanged.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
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
        ContextWrapper wrappedContext = componentContext;
        // Fails when the dialog already has a wrapper for another activity, since the dialog keeps
        // its first wrapper for its whole life.
        Preconditions.checkState(
                wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        // Layers Hilt's factory over the default one so view models of this dialog can take
        // injected dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone carries a wrapper around this dialog, so the dialog's content views inflate
        // with access to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // Flipped before injecting, so a throwing injection is never attempted again on this
            // instance.
            injected = true;
            ((DeliveryConditionBottomDialogInjector) generatedComponent()).injectDeliveryConditionBottomDialog(UnsafeCasts.<DeliveryConditionBottomDialog>unsafeCast(this));
        }
    }


    /**
     * Package-private, so only classes in this package can extend it.
     */
    Hilt_DeliveryConditionBottomDialog() {
        super();
    }

    /**
     * Forwards a layout resource id unchanged to the BottomSheetDialogFragment constructor.
     */
    Hilt_DeliveryConditionBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }
}
