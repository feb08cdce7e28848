/*
 * Adds Hilt injection to a fragment built on BaseFragment. On attach it wraps the host context in
 * a component context once, then casts the lazily built component to RegionsFragmentComponent and
 * injects the fragment a single time. getContext and the layout inflater return that wrapper. View
 * models are created by Hilt's fragment factory. The component manager is created under a lock on
 * first use.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_RegionsFragment extends BaseFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Wraps the host context; built once and reused by getContext.
   */
  private ContextWrapper componentContext;

  /**
   * While false, getContext returns null when the host context is null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile for the double-checked lock in getComponentManager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Prevents a second injection when attach is called again.
   */
  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Order matters only in that both steps run on each attach; each ignores repeats.
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

  /**
   * A second null check under the lock stops concurrent callers from building two managers.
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
      // super.getContext avoids recursion through the getContext override.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Missing host context gives null rather than the earlier wrapper, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Superclass factory is kept as Hilt's fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dependencies of this fragment only once.
  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a nested call does nothing.
      injected = true;
      ((RegionsFragmentComponent) generatedComponent()).inject((RegionsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  // Inflates views with the component context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone's wrapper lets inflated views resolve through the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Reattaching to another activity fails this check.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
