package ru.cynetro.vseinstrumenti.ui.promo;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_PromoFragment extends BaseFragment implements c_2 {
    private ContextWrapper componentContext;
    private final Object componentManagerLock = new Object();
    private volatile f_2 componentManager;
    private boolean disableGetContextFix;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // While detached this returns null, unless the flag set during initialization disables
        // that check.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public c0_2.c_2 getDefaultViewModelProviderFactory() {
        return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    public final f_2 fragmentComponentManager() {
        // componentManager is volatile and is created under componentManagerLock after a second
        // null check, so concurrent callers share one instance.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public b8.b_2 componentManager() {
        return fragmentComponentManager();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // The check fails only when a stored context exists and resolves to a different activity;
        // a first attach or the same activity passes.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for this fragment use an inflater cloned onto the context returned by
        // f_2.c.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    private void initializeComponentContext() {
        // Runs once; later calls keep the first wrapper and the first flag value.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = V7.a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        // Both onAttach overloads call inject, so this flag limits injection to once per instance.
        if (!this.injected) {
            this.injected = true;
            ((PromoInjector) generatedComponent()).inject((PromoFragment) e_2.a(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }
}
