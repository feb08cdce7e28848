package ru.cynetro.vseinstrumenti.ui.home.newcatalog;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for FastFiltersBottomDialog. It injects the dialog once on attach and wraps its context and
 * layout inflater.
 */
public abstract class Hilt_FastFiltersBottomDialog extends BottomSheetDialogFragment implements c_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_FastFiltersBottomDialog() {
        super();
    }

    Hilt_FastFiltersBottomDialog(int contentLayoutId) {
        super(contentLayoutId);
    }

    public b8.b_2 componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so super.getContext() is already set when the wrapper is
        // built.
        initializeComponentContext();
        inject();
    }

    public final f_2 fragmentComponentManager() {
        // Double-checked locking. volatile stops other threads from seeing a half-built manager,
        // and the lock lets only one thread create it.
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
        // Holds on the first attach, or on a reattach to the same activity. componentContext is
        // never replaced once set.
        d_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            disableGetContextFix = V7.a_2.a(super.getContext());
        }
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null unless the flag was set on first wrap. Otherwise it
        // returns the wrapper kept from the first attach.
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

    protected void inject() {
        // Both onAttach overloads call this, and the flag limits injection to one run. The flag is
        // set first, so a failing inject is not retried.
        if (!injected) {
            injected = true;
            FastFiltersBottomDialogComponent wrapper = (FastFiltersBottomDialogComponent) generatedComponent();
            FastFiltersBottomDialog fastFiltersBottomDialog = (FastFiltersBottomDialog) e_2.a(this);
            wrapper.inject(fastFiltersBottomDialog);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
