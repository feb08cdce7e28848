package ru.cynetro.vseinstrumenti.ui.home.more;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

/**
 * Base for CheckOrderStatusFragment. It wraps the host context, builds the component holder lazily
 * and injects members once, on the first attach.
 */
public abstract class Hilt_CheckOrderStatusFragment extends BaseDialogFragment implements c_2 {
    private ContextWrapper componentContext;

    /**
     * Read once, when componentContext is first built. When true, getContext keeps returning the
     * wrapper even after the fragment loses its context.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile plus the lock below gives double-checked creation: at most one f_2 even with
     * concurrent callers.
     */
    private volatile f_2 componentManager;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public b_2 componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final f_2 fragmentComponentManager() {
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
        // A repeat attach must come from the activity behind the existing wrapper. Otherwise the
        // old context and component would be kept.
        d_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Set only once, so later attaches reuse the first wrapper.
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
        // With no underlying context, return null unless the fix is disabled, in which case the
        // earlier wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return Y7.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a re-entrant call skips it, and a failed
            // injection is not retried.
            injected = true;
            ((CheckOrderStatusFragmentComponent) generatedComponent()).injectCheckOrderStatusFragment((CheckOrderStatusFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloned so views inflate against the context from f_2.c instead of the original one.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }
}
