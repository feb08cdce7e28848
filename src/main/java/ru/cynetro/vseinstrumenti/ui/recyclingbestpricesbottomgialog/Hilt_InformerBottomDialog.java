package ru.cynetro.vseinstrumenti.ui.recyclingbestpricesbottomgialog;

import V7.a_2;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.di.support.b_2;
import app.di.support.c_2;
import app.di.support.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for InformerBottomDialog. Each onAttach overload sets up the component context before
 * injecting, because inject() reaches the component through getComponentManager().
 */
public abstract class Hilt_InformerBottomDialog extends BottomSheetDialogFragment
    implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile f_2 componentManager;

  private boolean injected = false;

  Hilt_InformerBottomDialog() {}

  Hilt_InformerBottomDialog(int i) {
    super(i);
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected f_2 createComponentManager() {
      return new f_2(this);
    }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      // Double-checked locking: the volatile field makes the unlocked read see a fully built
      // manager, and the lock keeps createComponentManager to one call.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    // Only the first call sets the wrapper and flag. Later attaches keep both, which the
    // onAttach(Activity) check relies on.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // If the fragment is detached and the flag is false, this returns null rather than the old
    // wrapper.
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

  // Injects the dependencies of this dialog only once.
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so if injection throws, later attaches will not try
      // again.
      injected = true;
      ((InformerBottomDialogComponent) generatedComponent()).inject((InformerBottomDialog) e_2.a(this));
    }
  }

  // Inflates views with the component context wrapper.
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Passes on the first attach, when there is no wrapper yet, or when reattaching to the same
    // activity. A different activity makes the condition false.
    b8.d_2.c(componentContext == null
        || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
