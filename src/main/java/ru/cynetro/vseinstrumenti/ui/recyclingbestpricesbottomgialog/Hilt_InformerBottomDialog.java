/*
 * Adds Hilt injection to a bottom sheet dialog fragment. On attach it wraps the host context in a
 * component context, then injects the subclass by casting the lazily built component to
 * InformerBottomDialogComponent. getContext and the layout inflater hand out that wrapper, and
 * view models come from Hilt's fragment factory. The component manager is built once under a lock.
 * The wrapper and the injected flag are each set at most once, on attach or on the first
 * getContext with a live host.
 */
package ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_InformerBottomDialog extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Built once from the host context and returned by getContext from then on.
   */
  private ContextWrapper componentContext;

  /**
   * Read together with the wrapper; while false, getContext returns null whenever the fragment has
   * no host context.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile so the double-checked lock in getComponentManager publishes a fully built manager to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Stops a second attach callback from injecting again.
   */
  private boolean injected = false;

  Hilt_InformerBottomDialog() {}

  /**
   * Forwards the int unchanged to the superclass constructor.
   */
  Hilt_InformerBottomDialog(int i) {
    super(i);
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both attach overloads run these two steps; the null check in initializeComponentContext and
    // the injected flag make a repeat call do nothing.
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

  /**
   * The unlocked read skips the lock once the manager exists; the second null check under the lock
   * stops two threads from each building one.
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
      // Uses super.getContext because the override below calls back into this method and would
      // recurse.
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
    // Before attach or after detach the host context is null, and null is returned rather than a
    // stale wrapper unless the flag disables this.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed as the fallback for Hilt's fragment factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dependencies of this dialog only once.
  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a nested inject during it returns at once.
      injected = true;
      ((InformerBottomDialogComponent) generatedComponent()).inject((InformerBottomDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  // Inflates views with the component context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's own context, so views inflated through the clone see the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // An existing wrapper must belong to this same activity; attaching again to a different
    // activity fails the check before anything is rebuilt.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
