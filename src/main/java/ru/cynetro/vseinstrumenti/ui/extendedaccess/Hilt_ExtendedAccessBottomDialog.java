/*
 * Abstract bottom-sheet dialog base that performs component lookup and one-time injection for
 * ExtendedAccessBottomDialog. On attach, initializeComponentContext wraps the base context once,
 * and inject passes the dialog to ExtendedAccessBottomDialogInjector.injectDialog through the
 * component of a lazily built FragmentComponentManager. getContext and onGetLayoutInflater expose
 * the wrapped context. ViewModel creation is routed through
 * DefaultViewModelFactories.getFragmentFactory.
 */
package ru.cynetro.vseinstrumenti.ui.extendedaccess;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_ExtendedAccessBottomDialog extends BottomSheetDialogFragment
  implements GeneratedComponentManagerHolder {

  /**
   * Built on the first attach and then reused; onAttach(Activity) rejects a later activity that
   * differs from the one behind this wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so that a manager published inside the lock in getFragmentComponentManager is seen
   * fully built by unlocked readers.
   */
  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Stays false until the wrapper is built, which makes getContext return null while there is no
   * base context.
   */
  private boolean disableGetContextFix;

  /**
   * Both constructors are package-private, so only classes in this package can extend this base.
   */
  Hilt_ExtendedAccessBottomDialog() {
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * The first null check avoids locking once the manager exists; the second, under the lock, keeps
   * two threads from each creating one.
   */
  public final dagger.hilt.android.internal.managers.FragmentComponentManager getFragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Forwards the content layout id to BottomSheetDialogFragment's constructor and does nothing
   * else.
   */
  Hilt_ExtendedAccessBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    boolean bool;
    // This passes when nothing is built yet, or when dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of the wrapper is this activity.
    // Otherwise Preconditions.checkState receives false.
    if (wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity) {
      bool = true;
    } else {
      bool = false;
    }
    Preconditions.checkState(
    bool,
    "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    initializeComponentContext();
    // Safe to reach more than once: the wrapper is built only if absent and inject runs its body
    // only on the first call.
    inject();
  }

  private void initializeComponentContext() {
    // Runs its body only once, so the FragmentGetContextFix flag is read from the first base
    // context seen and never refreshed.
    if (componentContext == null) {
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Before attach, with the fix enabled, this returns null; with the fix disabled it builds the
    // wrapper even when the base context is null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in alongside the dialog rather than returned directly.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
    this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so repeated attaches skip injection and a throwing
      // injection is not tried again.
      injected = true;
      ((ExtendedAccessBottomDialogInjector) generatedComponent()).injectDialog(dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // The cloned inflater carries a wrapper around the superclass inflater, so views inflated in
    // the sheet see the component-aware context.
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
