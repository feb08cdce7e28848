/*
 * Connects the FastFiltersBottomDialog bottom sheet to Hilt. When the dialog attaches, it builds
 * one context wrapper and then injects the subclass through the component supplied by a lazily
 * created FragmentComponentManager. A null check on the wrapper and the injected flag make both
 * steps run once per instance, whichever onAttach overload runs first. getContext and the layout
 * inflater return wrappers bound to this fragment, and view models come from Hilt's fragment
 * factory, which falls back to the inherited factory.
 */
package ru.cynetro.vseinstrumenti.ui.home.newcatalog;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_FastFiltersBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * This field is read outside the lock in fragmentComponentManager, so it is volatile: another
     * thread then sees a manager only once it has been fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_FastFiltersBottomDialog() {
        super();
    }

    Hilt_FastFiltersBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public dagger.hilt.internal.GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) can dispatch to onAttach(Activity), which already runs these two
        // steps, so the calls here then do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // This is double-checked creation. The unlocked check skips locking once a manager exists,
        // and the check inside the lock stops two threads from each creating one.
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
        // The wrapper is built only once, so attaching again to a different activity would leave
        // it pointing at the old one; this check fails at once instead.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once, together with the wrapper, and controls what getContext
            // returns while the dialog is detached.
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
        // While the dialog is detached, super.getContext() is null. Unless the flag turns this
        // check off, the method then returns null rather than the cached wrapper.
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

    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component must implement this interface and this object must be a
            // FastFiltersBottomDialog; if not, the cast throws ClassCastException.
            FastFiltersBottomDialogComponent wrapper = (FastFiltersBottomDialogComponent) generatedComponent();
            FastFiltersBottomDialog fastFiltersBottomDialog = (FastFiltersBottomDialog) UnsafeCasts.unsafeCast(this);
            wrapper.inject(fastFiltersBottomDialog);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this dialog receive a context wrapper tied to the fragment rather
        // than the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
