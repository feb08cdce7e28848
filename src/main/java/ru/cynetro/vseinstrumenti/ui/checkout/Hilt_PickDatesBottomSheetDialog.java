/*
 * Supplies Hilt injection for PickDatesBottomSheetDialog, a bottom-sheet dialog fragment. The
 * first attach wraps the base context and injects the dialog once through
 * PickDatesBottomSheetDialogInjector, creating the fragment component on first demand. After
 * attach, getContext and inflated views use that wrapper, and view models are built through Hilt's
 * factory. Package-private constructors mean only classes in this package can extend it.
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

public abstract class Hilt_PickDatesBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Remains false until initializeComponentContext first runs, so before then getContext returns
     * null whenever the base context is missing.
     */
    private boolean disableGetContextFix;

    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Makes inject a no-op after its first run.
     */
    private boolean injected = false;

    /**
     * Called once at most, when fragmentComponentManager first finds no manager.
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
        // No base context and a false flag yield null; a true flag returns the wrapper already
        // built, even after detach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * The wrapper and flag are fixed by the first call; repeated attaches reuse them.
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
        // Reattaching to a different activity than the one the stored wrapper was built for throws
        // an IllegalStateException with this message.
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

        // Hilt's factory wraps the default, so this dialog's view models may receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Content views get a context wrapping this dialog, so they can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // Marked before injecting, so injection is never repeated, even after a failure.
            injected = true;
            ((PickDatesBottomSheetDialogInjector) generatedComponent()).injectPickDatesBottomSheetDialog(UnsafeCasts.<PickDatesBottomSheetDialog>unsafeCast(this));
        }
    }


    /**
     * Package-private, so subclasses must live in this package.
     */
    Hilt_PickDatesBottomSheetDialog() {
        super();
    }

    /**
     * Hands a layout resource id unchanged to BottomSheetDialogFragment's constructor.
     */
    Hilt_PickDatesBottomSheetDialog(int contentLayoutId) {
        super(contentLayoutId);
    }
}
