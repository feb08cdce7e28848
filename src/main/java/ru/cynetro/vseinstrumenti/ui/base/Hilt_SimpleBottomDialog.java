/*
 * Hooks SimpleBottomDialog, a bottom sheet, into a Hilt component. The first onAttach wraps the
 * host context and, through a lazily created FragmentComponentManager, passes the dialog once to
 * the generated component cast as OnDialogActionListener. After that getContext, inflation and the
 * default ViewModel factory go through the wrapper or the component. The order matters: nothing is
 * handed over before onAttach.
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

public abstract class Hilt_SimpleBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Captured with the wrapper; when true, getContext still returns the wrapper after detach.
   */
  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Created lazily by componentManager(); the volatile read and the locked second check prevent
   * two managers.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures the component is called only once, even if attach callbacks repeat.
   */
  private boolean injected = false;

  Hilt_SimpleBottomDialog() {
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
   * Forwards the layout resource id to BottomSheetDialogFragment.
   */
  Hilt_SimpleBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // Fails on a re-attach to an activity different from the wrapped one; the first attach passes
    // because the wrapper is still null.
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
    // Inflated views receive the component wrapper instead of the bare host context.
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
    // While detached this returns null, unless the fix was disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Marked before the call, so any re-entry skips the call.
      injected = true;
      // The generated component must implement OnDialogActionListener; the dialog is passed to its
      // onDialogSelected.
      OnDialogActionListener injector = (OnDialogActionListener) this.generatedComponent();
      injector.onDialogSelected(UnsafeCasts.<SimpleBottomDialog>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory receives the superclass factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
