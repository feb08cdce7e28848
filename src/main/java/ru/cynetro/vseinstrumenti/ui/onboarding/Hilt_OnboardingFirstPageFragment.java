/*
 * Connects OnboardingFirstPageFragment to its dependency component. On attach it wraps the host
 * context and injects members once through OnboardingFirstPageFragmentComponent. The component
 * manager is created lazily under a lock and backs both componentManager and generatedComponent.
 * The wrapped context is returned by getContext and is also used to clone the layout inflater. The
 * default ViewModel factory is routed through Hilt's fragment factory, which delegates to the
 * original one.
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

public abstract class Hilt_OnboardingFirstPageFragment extends BaseFragment implements GeneratedComponentManagerHolder {
    /**
     * Wrapper over the host context, built on the first attach and kept afterwards; null before
     * that.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, when the wrapper is built; when true, getContext keeps returning the cached
     * wrapper after the fragment detaches.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile, so a thread that reads a non-null value also sees a fully built manager in the
     * double-checked lock below.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Both onAttach overloads call inject, and this flag keeps the injection to a single pass.
     */
    private boolean injected = false;

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return fragmentComponentManager();
    }

    @Override
    public void onAttach(Context context) {
        // androidx Fragment.onAttach(Context) itself calls onAttach(Activity) when there is a host
        // activity, so this work has usually already run; the null check and the injected flag
        // make the repeat a no-op.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public final FragmentComponentManager fragmentComponentManager() {
        if (componentManager == null) {
            // Only the first thread to find the field null creates the manager; a second check
            // inside the lock stops a racing thread from building another one.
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
        // On a reattach, the wrapper from the first attach must belong to this same activity;
        // attaching to a different activity fails here.
        Preconditions.checkState(wrappedContext == null
                        || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, which is why a reattach to another activity is
        // rejected above instead of rewrapping.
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
        // Before the first attach, disableGetContextFix is still false, so a fragment with no host
        // returns null. After the flag is read as true, a detached fragment gets the cached
        // wrapper instead.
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
            // generatedComponent creates the component manager here if no earlier call did.
            OnboardingFirstPageFragmentComponent injector = ((OnboardingFirstPageFragmentComponent) generatedComponent());
            OnboardingFirstPageFragment unsafe = UnsafeCasts.unsafeCast(this);
            injector.injectFirstPageFragment(unsafe);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a component-aware wrapper lets views inflated through this
        // fragment reach the fragment's component, not only the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
