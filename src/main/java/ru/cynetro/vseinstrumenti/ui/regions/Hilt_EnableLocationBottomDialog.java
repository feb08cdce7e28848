/*
 * Adds Hilt injection to a bottom sheet dialog fragment whose injected type,
 * EnableLocationBottomDialog, comes from the selfdelivery package. On attach it builds a component
 * context wrapper once, then casts the lazily created component to EnableLocationCallback and
 * calls onEnableLocationDialog with the dialog a single time. getContext and the layout inflater
 * return the wrapper. View models use Hilt's fragment factory. Its constructors are protected, so
 * subclasses outside this package can call them.
 */
package ru.cynetro.vseinstrumenti.ui.regions;

import ru.cynetro.vseinstrumenti.ui.selfdelivery.EnableLocationBottomDialog;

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

public abstract class Hilt_EnableLocationBottomDialog extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Host context wrapped once; later getContext calls reuse it.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until the wrapper is built; while false, a missing host makes getContext return
   * null.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * Volatile, so threads that skip the lock still see a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Makes onEnableLocationDialog run only once even if attach fires twice.
   */
  private boolean injected = false;

  protected Hilt_EnableLocationBottomDialog() {}

  protected Hilt_EnableLocationBottomDialog(int i) {
    // Hands the int to the superclass constructor.
    super(i);
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Same two steps as the Activity overload; both guard themselves against running twice.
    initializeComponentContext();
    inject();
  }

  protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
    }

  /**
   * Double-checked locking: read without the lock, create under it only if still null.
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
      // super.getContext is needed here because this class's getContext calls this method.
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
    // Without a host the result is null, not the cached wrapper, unless the flag says otherwise.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory stays available as Hilt's fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dependencies of this dialog only once.
  protected void inject() {
    if (!injected) {
      // The flag is raised before onEnableLocationDialog, so a nested inject returns at once.
      injected = true;
      ((EnableLocationCallback) generatedComponent()).onEnableLocationDialog((EnableLocationBottomDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  // Inflates views with the component context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The returned clone, not the superclass inflater, carries the component wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // An existing wrapper must point at the activity now attaching; a different one fails the
    // check.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
