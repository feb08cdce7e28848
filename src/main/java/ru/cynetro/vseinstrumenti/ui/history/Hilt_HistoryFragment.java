/*
 * Supplies HistoryFragment's dependencies and a component-backed context on top of BaseFragment.
 * onAttach builds a ContextWrapper around the host context if none exists and then calls inject(),
 * which casts generatedComponent() to HistoryFragmentInjector. generatedComponent() delegates to a
 * FragmentComponentManager made on first use. The same wrapper backs getContext(), a fresh one is
 * made per onGetLayoutInflater call, and ViewModel creation goes through
 * DefaultViewModelFactories.
 */
package ru.cynetro.vseinstrumenti.ui.history;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_HistoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Written once inside the lock and read without it, which is why the field is volatile.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked creation yields at most one manager per fragment even if several threads ask
    // at once; a subclass can override createComponentManager to supply the manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(),
          this);
      // The flag is taken from the same unwrapped context the wrapper is built on, once per
      // instance.
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports null by default, as the base class does; only when the flag is
    // true does the stored wrapper outlive detachment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes only on the first attach, or when FragmentComponentManager.findActivity of the earlier wrapper is this same
    // activity.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    // Runs after the wrapper exists; on a re-attach the injected flag turns it into a no-op.
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return cloneInContext.cloneInContext(
        FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Flag first, call second: an injection that throws leaves the fragment marked and never
      // retried.
      injected = true;
      ((HistoryFragmentInjector) generatedComponent())
          .inject((HistoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
