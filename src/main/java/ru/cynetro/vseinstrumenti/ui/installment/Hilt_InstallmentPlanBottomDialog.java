package ru.cynetro.vseinstrumenti.ui.installment;

import V7.a_2;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for InstallmentPlanBottomDialog: keeps one component context and injects members once per
 * instance, from whichever onAttach runs first.
 */
public abstract class Hilt_InstallmentPlanBottomDialog extends BottomSheetDialogFragment implements c_2 {

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile so the double-checked read below never sees a manager that another thread has only
   * partly built.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag keeps it to a single injection.
   */
  private boolean injected = false;

  Hilt_InstallmentPlanBottomDialog() {}

  public b8.b_2 componentManager() {
    return fragmentComponentManager();
  }

  // Creates the component manager lazily, guarded by double-checked locking.
  public final f_2 fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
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
    ContextWrapper wrappedActivity = componentContext;
    // Passes only on the first attach, or when f_2.d of the stored context is this same activity.
    d_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should"
        + " not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built once; later attaches keep the first context and flag.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  /**
   * Hands contentLayoutId to the superclass; the other fields start as in the no-argument
   * constructor.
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
    // With no host context this returns null, unless disableGetContextFix is set; then the stored
    // context is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public c0_2.c_2 getDefaultViewModelProviderFactory() {
    return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the inject call, so a nested inject() from that call returns at once.
      injected = true;
      ((InstallmentPlanBottomDialogComponent) generatedComponent()).inject((InstallmentPlanBottomDialog) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned so the host's inflater keeps its own context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}
