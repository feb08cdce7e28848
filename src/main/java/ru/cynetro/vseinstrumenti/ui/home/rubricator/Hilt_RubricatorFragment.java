package ru.cynetro.vseinstrumenti.ui.home.rubricator;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

/**
 * Base for RubricatorFragment. It injects the fragment once on attach and wraps its context and
 * inflater.
 */
public abstract class Hilt_RubricatorFragment extends BaseFragment implements c_2 {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public b8.b_2 componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // super.onAttach runs first so that super.getContext() is set before wrapping.
        initializeComponentContext();
        inject();
    }

    public final f_2 fragmentComponentManager() {
        // The volatile field and the lock together make createComponentManager run at most once.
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
        // True on a first attach or a same-activity reattach. componentContext is never reset.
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
        // Null while detached unless the flag from the first wrap is set. Otherwise the kept
        // wrapper is returned.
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
        // The flag stops a second injection when both onAttach overloads fire. It is set first, so
        // a failing inject is not retried.
        if (!injected) {
            injected = true;
            RubricatorFragmentComponent wrapper = (RubricatorFragmentComponent) generatedComponent();
            RubricatorFragment rubricatorFragment = (RubricatorFragment) e_2.a(this);
            wrapper.inject(rubricatorFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
