package ru.cynetro.vseinstrumenti.ui.extendedaccess;

import V7.a_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.di.support.c_2;
import app.di.support.d_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Dialog base that builds its component context on first attach and injects members at most once.
 */
public abstract class Hilt_ExtendedAccessBottomDialog extends BottomSheetDialogFragment
  implements c_2 {

  private ContextWrapper componentContext;

  private volatile Z7.f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  Hilt_ExtendedAccessBottomDialog() {
  }

  public b8.b_2 componentManager() {
    return getFragmentComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Double-checked creation. The volatile field publishes the manager to other threads after
   * assignment.
   */
  public final Z7.f_2 getFragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_ExtendedAccessBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContext;
    boolean bool;
    // This passes when nothing is built yet, or when Z7.f_2.d of the wrapper is this activity.
    // Otherwise d_2.c receives false.
    if (wrapper == null || Z7.f_2.d(wrapper) == activity) {
      bool = true;
    } else {
      bool = false;
    }
    d_2.c(
    bool,
    "onAttach called multiple times with different Context! Hilt Fragments"
      + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper and flag are set once. Reattaching keeps the first values.
    if (componentContext == null) {
      componentContext = Z7.f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  protected Z7.f_2 createComponentManager() {
    return new Z7.f_2(this);
  }

  @Override
  public Context getContext() {
    // With no host context, this returns null unless the flag is set. If it is set, the earlier
    // wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public c0_2.c_2 getDefaultViewModelProviderFactory() {
    return Y7.a_2.b(
    this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  protected void inject() {
    // Guarded so that the two onAttach overloads inject only once.
    if (!injected) {
      injected = true;
      ((ExtendedAccessBottomDialogInjector) generatedComponent()).injectDialog(b8.e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Cloned so that inflated views see the component context.
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(Z7.f_2.c(baseLayoutInflater, this));
  }
}
