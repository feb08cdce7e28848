package ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet;

import V7.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.di.support.c_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseBottomSheetDialog;

/**
 * Base for CategoriesBottomSheetDialog that builds its component manager lazily and injects the
 * dialog once, on the first attach.
 */
public abstract class Hilt_CategoriesBottomSheetDialog extends BaseBottomSheetDialog implements c_2 {
    private ContextWrapper componentContext;

    private volatile Z7.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean disableGetContextFix;

    private boolean injected = false;

    public b8.b_2 componentManager() {
        return fragmentComponentManager();
    }

    /**
     * The context wrapper is set up before injection runs. Both onAttach overloads do the same two
     * steps, and both steps ignore repeat calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Double-checked locking: the volatile field lets other threads see the finished manager, and
     * the private lock means only one manager is ever created, even if threads race.
     */
    public final Z7.f_2 fragmentComponentManager() {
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
        ContextWrapper contextWrapper = componentContext;
        // A first attach always passes because no wrapper exists yet. A later attach to a
        // different activity fails this check with the given message.
        b8.d_2.c(contextWrapper == null || Z7.f_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Only the first call builds the wrapper and reads the flag. Later calls, including those from
     * getContext, keep both, so the context stays fixed for this instance.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = Z7.f_2.b(super.getContext(), this);
            disableGetContextFix = a_2.a(super.getContext());
        }
    }

    protected Z7.f_2 createComponentManager() {
        return new Z7.f_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach the parent context is null and the flag is still false, so this returns
        // null instead of building a wrapper too early.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public c0_2.c_2 getDefaultViewModelProviderFactory() {
        return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag is set before the inject call, so repeated attaches inject only once, and an inject
     * that throws is not retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((CategoriesBottomSheetComponent) generatedComponent()).inject((CategoriesBottomSheetDialog) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone built on the context that Z7.f_2.c gives for this fragment, rather than
        // the parent's inflater itself.
        return layoutInflater.cloneInContext(Z7.f_2.c(layoutInflater, this));
    }
}
