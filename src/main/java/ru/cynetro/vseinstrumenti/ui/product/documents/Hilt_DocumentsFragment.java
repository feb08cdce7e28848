/*
 * Connects DocumentsFragment to its injection component. On attach it wraps the host context once
 * and injects the fragment once. The component manager is created lazily under double-checked
 * locking, and its component is what inject() casts to DocumentsFragmentComponent. getContext and
 * onGetLayoutInflater return context wrappers tied to this fragment, and the default ViewModel
 * factory goes through DefaultViewModelFactories.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents;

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

public abstract class Hilt_DocumentsFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * volatile, so the first unsynchronized null check in fragmentComponentManager sees a fully
     * built manager published by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before injectFragment, so the two onAttach overloads, which can both run for one attach,
     * inject only once.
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
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so this check throws IllegalStateException instead.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Built only once, on the first attach; later calls keep the first wrapper and the first
        // FragmentGetContextFix result.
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
        // While super.getContext() is null, for example after detach, this returns null. The
        // exception is when the fix was found disabled at first attach; then the wrapper built at
        // that time is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in so getFragmentFactory can build on it.
        return DefaultViewModelFactories.getFragmentFactory(
                /* fragment= */ this,
                /* defaultFactory= */ super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((DocumentsFragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.<DocumentsFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper tied to this fragment instead of the inflater's own
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(/* layoutInflater= */ inflater, /* fragment= */ this));
    }
}
