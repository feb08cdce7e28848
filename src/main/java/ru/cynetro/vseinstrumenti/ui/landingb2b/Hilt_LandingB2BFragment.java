package ru.cynetro.vseinstrumenti.ui.landingb2b;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.support.d_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_LandingB2BFragment extends BaseFragment implements b8.c_2 {
    private ContextWrapper componentContext;
    private volatile Z7.f_2 componentManager;
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public b8.b_2 componentManager() {
        return componentManagerInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Double-checked locking on a volatile field, so each fragment creates at most one component
     * manager, even across threads.
     */
    public final Z7.f_2 componentManagerInstance() {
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
        // This precondition fails if the fragment is re-attached to a different activity. A
        // retained fragment would hit it.
        d_2.c(contextWrapper == null || Z7.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapped context is built once, at the first attach. Later attaches reuse it and do
        // not re-read disableGetContextFix.
        if (this.componentContext == null) {
            this.componentContext = Z7.f_2.b(super.getContext(), this);
            this.disableGetContextFix = V7.a_2.a(super.getContext());
        }
    }

    protected Z7.f_2 createComponentManager() {
        return new Z7.f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInstance().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null. If disableGetContextFix was set, it returns the
        // wrapped context from the first attach instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Both onAttach overloads call this method, so the flag limits injection to once per
        // instance.
        if (!this.injected) {
            this.injected = true;
            ((LandingB2BFragmentComponent) generatedComponent()).inject((LandingB2BFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(Z7.f_2.c(onGetLayoutInflater, this));
    }
}
