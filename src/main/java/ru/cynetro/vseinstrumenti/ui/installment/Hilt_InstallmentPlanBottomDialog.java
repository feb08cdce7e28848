/*
 * Abstract bottom-sheet dialog base that gives InstallmentPlanBottomDialog Hilt field injection. A
 * FragmentComponentManager is created on first use and supplies the component; attaching wraps the
 * host context once, notes whether the getContext fix is disabled, and injects at most once. The
 * context, the default view-model factory and the layout inflater handed out by this class all
 * come from that manager, so the same component backs everything the dialog inflates or resolves.
 */
package ru.cynetro.vseinstrumenti.ui.installment;

import dagger.hilt.android.flags.FragmentGetContextFix;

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

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class Hilt_InstallmentPlanBottomDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

  /**
   * Set once, on the first attach or getContext call, and kept for the life of the instance.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Both constructors are package-private, so only classes in this package can extend it.
   */
  Hilt_InstallmentPlanBottomDialog() {}

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  // Creates the component manager lazily, guarded by double-checked locking.
  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Captured before initialization, so it is null on the very first attach and the check below
    // passes.
    ContextWrapper wrappedActivity = componentContext;
    // Passes only on the first attach, or when FragmentComponentManager.findActivity of the stored context is this same activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should"
        + " not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Passes a content layout id to the superclass; injection setup is the same as for the
   * no-argument constructor.
   */
  Hilt_InstallmentPlanBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A null base context returns null, except when the fix is disabled, where the stored wrapper
    // is still returned.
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

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so when the other onAttach overload runs it
      // finds the flag true and skips.
      injected = true;
      ((InstallmentPlanBottomDialogComponent) generatedComponent()).inject((InstallmentPlanBottomDialog) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
