/*
 * Base class that wires the EDMS bottom sheet into Hilt's fragment component. On attach it builds
 * a context wrapper bound to this fragment, then injects dependencies once through
 * EdmsRequestFormInjector. The component manager is created lazily under double-checked locking.
 * The layout inflater and the default view-model factory are both routed through the component, so
 * views and view models created here can be injected.
 */
package ru.cynetro.vseinstrumenti.ui.organization.list.edmsform;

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

public abstract class Hilt_EdmsRequestFormBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on the first attach or getContext call and kept from then on; getContext returns it
     * instead of the raw host context.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the Hilt flag when the wrapper is built; when true, getContext keeps returning the
     * wrapper even after the host context is gone.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the double-checked read in getComponentManager sees a fully built manager from
     * any thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject, so repeated attach callbacks (both onAttach overloads can run for one attach)
     * inject only once.
     */
    private boolean injected = false;

    Hilt_EdmsRequestFormBottomDialog() {
        super();
    }

    /**
     * Passes a layout resource id to the superclass, for subclasses that supply their content
     * layout this way.
     */
    Hilt_EdmsRequestFormBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects attaching to a different activity, because initializeComponentContext never
        // rebuilds the cached wrapper and it would still point at the old one.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments" +
                        " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Mirrors the host by returning null while detached, unless the fix flag is disabled, in
        // which case the existing wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Builds the wrapper if it does not exist yet, so a caller that runs before the attach
        // hooks still gets the wrapped context.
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
        // Runs only once per instance; later attaches reuse the first wrapper, which is why
        // onAttach(Activity) checks that the activity matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Overridable so a subclass can supply a different manager; getComponentManager calls it at
     * most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager getComponentManager() {
        // The unsynchronized check keeps later calls lock-free, and the second check under the
        // lock stops two threads from each creating a manager.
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
        // Clones the inflater with a wrapper context, so views inflated by this fragment can be
        // injected from its component.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models get their dependencies; other view models
        // fall back to the superclass factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before injecting, so a re-entrant attach during injection does not
        // inject a second time.
        if (!injected) {
            injected = true;
            ((EdmsRequestFormInjector) generatedComponent())
                    .inject(UnsafeCasts.<EdmsRequestFormBottomDialog>unsafeCast(this));
        }
    }
}
