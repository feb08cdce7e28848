/*
 * Connects OnboardingPageFragment to its dependency component. On attach it wraps the host context
 * once, then injects members through OnboardingPageFragmentComponent. A lazily created,
 * lock-guarded component manager backs both componentManager and generatedComponent. The same
 * wrapper serves getContext and the cloned layout inflater. The ViewModel factory goes through
 * Hilt's fragment factory, with the superclass factory as its delegate.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_OnboardingPageFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Null until the first attach, then fixed for the life of this fragment instance.
     */
    private ContextWrapper componentContext;

    /**
     * Set at the same moment as componentContext and decides whether getContext may return the
     * wrapper after detach.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile publication is what makes the unsynchronized null check in fragmentComponentManager
     * correct.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject against the second call made during one attach.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // The superclass call normally triggers onAttach(Activity) below first, so by this point
        // the wrapper and injection usually already exist.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            // This uses double-checked locking: the fast path skips the lock once the manager
            // exists, and the inner check prevents two managers under contention.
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
        // A non-null wrapper means an earlier attach; findActivity must resolve it to the activity
        // now attaching, or the state check fails.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // The wrapper is created once; later attaches reuse it, which the activity check above
        // depends on.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix enabled (the default before any attach), a missing host context yields null
        // rather than a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component comes from fragmentComponentManager, which is created on demand if
            // nothing has requested it yet.
            OnboardingPageFragmentComponent injector = ((OnboardingPageFragmentComponent) generatedComponent());
            OnboardingPageFragment unsafe = UnsafeCasts.unsafeCast(this);
            injector.injectPageFragment(unsafe);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Layouts inflated with this clone see the wrapped context, so the fragment's component is
        // reachable from inflated views.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
