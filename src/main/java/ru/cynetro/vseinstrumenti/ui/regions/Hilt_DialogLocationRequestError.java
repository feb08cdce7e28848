/*
 * Adds Hilt injection to a dialog fragment built on BaseDialogFragment. On attach it builds a
 * component context wrapper once and hands the dialog to the component's onLocationRequestError
 * method, after casting the component to LocationRequestErrorCallback. getContext and the layout
 * inflater expose the wrapper. View models come from Hilt's fragment factory with the superclass
 * factory as fallback. The component manager is created lazily and only once.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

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
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_DialogLocationRequestError extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Set on first attach or on the first getContext with a live host, then never replaced.
   */
  private ContextWrapper componentContext;

  /**
   * Decides whether getContext may return the wrapper while the host context is null; false until
   * first initialised.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile for safe publication through getComponentManager's double-checked lock.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Keeps onLocationRequestError from being called twice when both attach overloads run.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Each attach overload does these two steps in this order; repeats are no-ops.
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

  /**
   * The fast path reads without locking; creation happens under the lock after a second null
   * check.
   */
  public final FragmentComponentManager getComponentManager() {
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
      // Calls super.getContext, since the overridden getContext calls back into here.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // No host and the fix enabled means null, rather than a wrapper that outlived its host.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dependencies of this dialog only once.
  protected void inject() {
    if (!injected) {
      // Flag first, so a nested inject during the call does nothing.
      injected = true;
      ((LocationRequestErrorCallback) generatedComponent()).onLocationRequestError((DialogLocationRequestError) UnsafeCasts.unsafeCast(this));
    }
  }

  // Inflates views with the component context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper of its own context so inflated views reach the
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Attaching again to a different activity fails here, before the wrapper or injection is
    // touched.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
