/*
 * Adds Hilt injection to an article fragment. When attached, it wraps the host context in a
 * component context and injects the ArticleFragment subclass once through the fragment component.
 * That component comes from a lazily built manager shared by componentManager and
 * generatedComponent. The same wrapper is returned by getContext and used to clone the layout
 * inflater. The default view-model factory is routed through Hilt's fragment factory. Reattaching
 * to a different activity is rejected.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article;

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

public abstract class Hilt_ArticleFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Captured only when the wrapper is first created. A true value makes getContext return the
     * wrapper even without a base context.
     */
    private boolean disableGetContextFix;
    /**
     * Guards inject, which both onAttach overloads call, so fields are injected only once.
     */
    private boolean injected;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked creation: the unlocked read skips synchronisation after the first build,
        // and the locked re-check keeps two racing threads from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // The wrapper is never replaced once created, so attaching to another activity would leave
        // it on the old one; checkState throws instead.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the flag; both are reused on later
        // attaches.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A fragment without a base context yields null here, unless the fix is disabled, in which
        // case the stored wrapper is returned.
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
        if (!this.injected) {
            // Set before injecting, so a failed injection is not repeated. The component must
            // implement ArticleFragmentInjector and this instance must be an ArticleFragment, or a
            // cast fails.
            this.injected = true;
            ((ArticleFragmentInjector) generatedComponent()).injectArticleFragment((ArticleFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone bound to a component-wrapped context, so views inflated by this
        // fragment can reach the fragment component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
