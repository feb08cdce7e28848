/*
 * Adds Hilt injection to a bottom sheet dialog fragment. On attach it builds a component context
 * wrapper once, then casts the lazily created component to ConfirmationDialogCallback and passes
 * the dialog to onConfirmationDialog a single time. getContext and the layout inflater return the
 * wrapper instead of the plain host context. View models are served by Hilt's fragment factory.
 * The component manager is created once under a lock.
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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_ConfirmationBottomDialog extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Created once from the host context; getContext keeps returning it afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * While false, getContext yields null whenever the host context is missing.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile, which the double-checked locking in getComponentManager relies on.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Ensures onConfirmationDialog runs only on the first attach.
   */
  private boolean injected = false;

  Hilt_ConfirmationBottomDialog() {}

  Hilt_ConfirmationBottomDialog(int i) {
    // Passes the int straight to the superclass constructor.
    super(i);
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper first, then injection; the same pair runs in the Activity overload, and each step
    // skips itself when already done.
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

  /**
   * Two threads racing here build one manager: the second null check runs under the lock.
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
      // super.getContext avoids the override below, which calls this method and would recurse.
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
    // A detached fragment reports null instead of handing out the old wrapper, unless the flag
    // turns this off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory falls back to the superclass factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dependencies of this dialog only once.
  protected void inject() {
    if (!injected) {
      // Set before the call, so a nested inject while it runs returns at once.
      injected = true;
      ((ConfirmationDialogCallback) generatedComponent()).onConfirmationDialog((ConfirmationBottomDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  // Inflates views with the component context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Only the clone carries the wrapper; the inflater from the superclass is left as it was.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails when an existing wrapper belongs to a different activity than the one now attaching.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
