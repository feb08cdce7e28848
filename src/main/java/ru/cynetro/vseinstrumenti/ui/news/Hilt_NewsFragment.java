/*
 * Sets up dependency injection for NewsFragment, which must be the concrete subclass. On attach,
 * the fragment wraps its host context and injects itself once, using the component from a lazily
 * created FragmentComponentManager. getContext() returns that same wrapped context, and the layout
 * inflater is cloned around a wrapper, so inflated views and default ViewModel creation can reach
 * the fragment's component. The wrapper is built on the first attach and kept afterwards.
 */
package ru.cynetro.vseinstrumenti.ui.news;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_NewsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Wraps the host context; built on the first attach that reaches initializeComponentContext()
     * and reused afterwards.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read only when componentContext is first built. When true, getContext() skips its null check
     * once the host context is gone.
     */
    private boolean disableGetContextFix;
    /**
     * Stops a second injection, since both onAttach overloads can run for a single attach.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return componentManagerInternal();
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
        // Fails if a wrapper already exists for a different activity, meaning this instance was
        // attached to a new host.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManagerInternal() {
        // Double-checked locking. The volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps createComponentManager() to one call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null unless the fix flag was disabled. Otherwise it builds
        // the wrapper lazily and returns it.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((NewsFragmentComponent) generatedComponent()).injectNewsFragment((NewsFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper context so views inflated for this fragment resolve
        // against its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
