/*
 * Supplies Hilt dependency injection for the prices bottom sheet. On attach, it wraps the
 * fragment's context in a component-aware wrapper and injects the concrete
 * PricesForB2BAndB2CBottomDialog once, through the component from a lazily created
 * FragmentComponentManager. The same wrapper is returned by getContext and used for layout
 * inflation. The view-model factory is routed through Hilt's fragment factory. Injection relies on
 * onAttach running first, so that a context exists for the wrapper.
 */
package ru.cynetro.vseinstrumenti.ui.pricesforb2bb2cbottomdialog;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PricesForB2BAndB2CBottomDialog extends BottomSheetDialogFragment
    implements GeneratedComponentManagerHolder {
  /**
   * Read once when the wrapper is built. When true, getContext keeps returning the wrapper even
   * while the base fragment has no context.
   */
  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Ensures dependencies are supplied once, even if both onAttach overloads run or the fragment is
   * attached again.
   */
  private boolean injected = false;

  Hilt_PricesForB2BAndB2CBottomDialog() {}

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public GeneratedComponentManager componentManager() { return componentManagerInternal(); }

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock =  new Object();

  /** Returns the generic generated component manager used for all fragments. */
  public final FragmentComponentManager componentManagerInternal() {
    // Double-checked locking: the volatile field lets later callers skip the lock, and the second
    // null check inside it stops two threads from each creating a manager.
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
   * Creates a new generic component manager. Override in subclasses to customize how the component is created.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  Hilt_PricesForB2BAndB2CBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A repeat attach is accepted only for the same activity, because the wrapper is built once
    // and would still point at the earlier one.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,  "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through this clone gives views the component-aware context rather than the plain
    // one.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context, null is returned instead of a stale wrapper, unless the flag turns
    // this behaviour off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the call, so a nested inject during injection does nothing.
      injected = true;
      ((PricesForB2BAndB2CBottomDialogComponent) generatedComponent()).inject((PricesForB2BAndB2CBottomDialog) UnsafeCasts.unsafeCast(this));
    }
  }
}
