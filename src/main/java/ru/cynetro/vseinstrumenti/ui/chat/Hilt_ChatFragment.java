/*
 * Connects ChatFragment, a BaseFragment, to Hilt injection. On the first attach it wraps the host
 * context, records disableGetContextFix, and has the fragment component inject the fragment
 * through ChatFragmentInjector. The component is built lazily by a FragmentComponentManager.
 * getContext, the layout inflater and the default view model factory give the subclass the wrapped
 * context or Hilt-aware objects. Wrapping and injection each run at most once per instance.
 */
package ru.cynetro.vseinstrumenti.ui.chat;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_ChatFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager created under the lock is seen whole by every thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Wrapper from the first attach; it stays fixed afterwards.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Blocks repeated injection on later attaches.
   */
  private boolean injected = false;

  public Hilt_ChatFragment() {
    super();
  }

  public GeneratedComponentManager componentManager() {
    return componentManager_();
  }

  public final FragmentComponentManager componentManager_() {
    // The unlocked test skips locking after setup; the locked re-test keeps creation to one
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // With a host activity, super.onAttach(context) has already run onAttach(Activity), so these
    // two calls then do nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // On a reattach, the activity must match the one behind the kept wrapper, or the check fails.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // First call only: builds the wrapper and reads the flag from the same base context.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without an attached base context, report none unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Returns the wrapper, created here if onAttach has not yet built it.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Routes view model creation for this fragment through Hilt, around the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the fragment's dependencies once, on the first attach.
  protected void inject() {
    if (!injected) {
      // The casts require a ChatFragmentInjector component and a ChatFragment instance.
      injected = true;
      ((ChatFragmentInjector) this.generatedComponent()).injectChatFragment((ChatFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone gives inflated views a context wrapped for this fragment.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }
}
