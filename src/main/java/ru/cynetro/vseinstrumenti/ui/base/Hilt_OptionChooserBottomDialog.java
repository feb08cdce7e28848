/*
 * Hooks OptionChooserBottomDialog, a bottom sheet, into a Hilt component. onAttach creates the
 * context wrapper once, getting the lazily created FragmentComponentManager, and hands the dialog
 * to OptionChooserBottomDialogInjector a single time. From then on getContext returns the wrapper,
 * the inflater is cloned into it, and the default ViewModel factory comes from Hilt. Anything
 * injected is null until the first onAttach.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_OptionChooserBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Fetched alongside the wrapper; true means a detached dialog still reports the wrapper from
   * getContext.
   */
  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Assigned once through double-checked locking; volatile makes the finished manager visible to
   * other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Stops repeated injection when both onAttach overloads run or the dialog attaches again.
   */
  private boolean injected = false;

  Hilt_OptionChooserBottomDialog() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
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
   * Passes the layout resource straight to BottomSheetDialogFragment.
   */
  Hilt_OptionChooserBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // Throws if a wrapper already exists for a different activity than the one now attaching; the
    // first attach has no wrapper and passes.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
        + "retained.");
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries the component wrapper into every view it creates.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached dialog reports null unless the fix flag was disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set ahead of the call, so a re-entrant inject() is a no-op.
      injected = true;
      OptionChooserBottomDialogInjector injector = (OptionChooserBottomDialogInjector) this.generatedComponent();
      injector.injectOptionChooserBottomDialog(UnsafeCasts.<OptionChooserBottomDialog>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt wraps the superclass factory, keeping it as the delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
