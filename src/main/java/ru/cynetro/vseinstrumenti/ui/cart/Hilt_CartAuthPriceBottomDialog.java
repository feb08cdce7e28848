package ru.cynetro.vseinstrumenti.ui.cart;

import V7.a_2;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.di.support.b_2;
import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Same one-time injection setup as the other fragment bases, built on BottomSheetDialogFragment.
 */
public abstract class Hilt_CartAuthPriceBottomDialog extends BottomSheetDialogFragment implements c_2 {

    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Package-private constructors, so only classes in ru.cynetro.vseinstrumenti.ui.cart can
     * subclass this directly.
     */
    Hilt_CartAuthPriceBottomDialog() {
    }

    Hilt_CartAuthPriceBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public b_2 componentManager() {
        return this.fragmentComponentManager();
    }

    public final f_2 fragmentComponentManager() {
        // Double-checked locking. The field is volatile so the unlocked read never sees a
        // half-built manager, and the lock keeps createComponentManager to one run.
        if (this.componentManager == null) {
            synchronized(this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return this.fragmentComponentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // Runs once. Later attaches reuse the first wrapper and the first disableGetContextFix
        // value.
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.disableGetContextFix = a_2.a(super.getContext());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper context = this.componentContext;
        boolean sameActivity;
        // A null componentContext means this is the first attach and the check passes. Attaching
        // again to another activity fails it.
        if (context != null && f_2.d(context) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }

        d_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public Context getContext() {
        // Gives null while detached, unless disableGetContextFix is set.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public c0_2.c_2 getDefaultViewModelProviderFactory() {
        return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Set before injecting, so a repeat call from the second onAttach overload skips
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((CartAuthPriceBottomDialogComponent) this.generatedComponent()).inject((CartAuthPriceBottomDialog) e_2.a(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
