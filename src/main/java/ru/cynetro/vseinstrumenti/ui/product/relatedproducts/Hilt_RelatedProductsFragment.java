package ru.cynetro.vseinstrumenti.ui.product.relatedproducts;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.support.b_2;
import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

import V7.a_2;

/**
 * Injects this fragment as a RelatedProductsFragment, so every subclass must be that type or the
 * cast in inject fails.
 */
public abstract class Hilt_RelatedProductsFragment extends BaseFragment implements c_2 {

    // Should use getComponentManager to access.
    private ContextWrapper componentContext;
    /**
     * Volatile so a thread that sees a non-null manager also sees it fully built.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private boolean disableGetContextFix;

    public b_2 componentManager() {
        return getComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // super.onAttach(context) may route into onAttach(Activity) too; the null check and
        // injected flag turn the repeat into a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    // Lazily creates the component manager with double-checked locking.
    public final f_2 getComponentManager() {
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
        ContextWrapper wrappedContext = componentContext;
        // componentContext is built only once, so attaching to a different activity later fails
        // here.
        d_2.c(
                wrappedContext == null || f_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    // Before attach, returns null unless the get-context fix is disabled.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflate through a clone bound to the context from f_2.c; the superclass inflater
        // is left unchanged.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a reentrant call cannot inject twice.
            injected = true;
            ((RelatedProductsInjector) generatedComponent()).injectRelatedProductsFragment((RelatedProductsFragment) e_2.a(this));
        }
    }
}
