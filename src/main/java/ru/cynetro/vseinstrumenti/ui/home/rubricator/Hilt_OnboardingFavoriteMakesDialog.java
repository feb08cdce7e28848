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

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

/**
 * Base for OnboardingFavoriteMakesDialog. It injects the dialog once on attach and wraps its
 * context and inflater.
 */
public abstract class Hilt_OnboardingFavoriteMakesDialog extends BaseDialogFragment implements c_2 {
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
        // Called after super.onAttach so the context to wrap is available.
        initializeComponentContext();
        inject();
    }

    public final f_2 fragmentComponentManager() {
        // Lazy, thread-safe creation. volatile ensures the manager is published fully built, and
        // the lock admits one creator.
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
        // Allowed only on the first attach or when the activity is the same one. The first wrapper
        // is never swapped out.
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
        // Returns null once detached unless the flag recorded on the first wrap is set.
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
        // Runs once even though both onAttach overloads call it. The flag is set before injecting,
        // so an exception does not cause a retry.
        if (!injected) {
            injected = true;
            OnboardingFavoriteMakesDialogComponent wrapper = (OnboardingFavoriteMakesDialogComponent) generatedComponent();
            OnboardingFavoriteMakesDialog onboardingFavoriteMakesDialog = (OnboardingFavoriteMakesDialog) e_2.a(this);
            wrapper.inject(onboardingFavoriteMakesDialog);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext gives a new inflater and leaves the one from super as it was.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
