package ru.cynetro.vseinstrumenti.ui.product.documents;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.checks.ContextCompatCheck;
import app.di.managers.FragmentComponentManager;
import app.di.support.ComponentHolder;
import app.di.support.GeneratedComponentHolder;
import app.di.support.Preconditions;
import app.di.support.UnsafeCasts;
import app.di.viewmodel.HiltViewModelFactoryHelper;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_DocumentsFragment extends BaseFragment implements GeneratedComponentHolder {
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private ContextWrapper componentContext;

    private boolean disableGetContextFix;

    public ComponentHolder componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the lock keeps two threads from creating two.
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
        ContextWrapper componentContext = this.componentContext;
        // A repeated attach must come from the same activity. The wrapper and component already
        // belong to the first one, so attaching to a different activity fails here.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.unwrapActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Built only once, on the first attach; later calls keep the first wrapper and the first
        // ContextCompatCheck result.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            disableGetContextFix = ContextCompatCheck.isDisabled(super.getContext());
        }
    }

    /**
     * Creates the component manager. This can be overridden to return a different FragmentComponentManager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(/* fragment= */ this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null, as the base fragment does, unless the check disabled
        // that. In that case the wrapper kept from the first attach is still returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactoryHelper.createFactory(
                /* fragment= */ this,
                /* defaultFactory= */ super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, so the flag keeps injection to a single run.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DocumentsFragmentComponent) generatedComponent()).injectFragment(UnsafeCasts.<DocumentsFragment>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto the fragment's component context, so views inflated for this
        // fragment get that context rather than the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createLayoutInflaterContext(/* layoutInflater= */ inflater, /* fragment= */ this));
    }
}
