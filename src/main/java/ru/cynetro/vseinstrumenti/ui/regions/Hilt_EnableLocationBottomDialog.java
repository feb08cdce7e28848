package ru.cynetro.vseinstrumenti.ui.regions;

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
 * Base for EnableLocationBottomDialog. Context setup runs before injection in both onAttach
 * overloads, because inject() goes through the component manager.
 */
public abstract class Hilt_EnableLocationBottomDialog extends BottomSheetDialogFragment
    implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile f_2 componentManager;

  private boolean injected = false;

  Hilt_EnableLocationBottomDialog() {}

  Hilt_EnableLocationBottomDialog(int i) {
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
      // Double-checked locking: the volatile field is safe to read unlocked, and the lock stops
      // two threads from both creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    // This computes the wrapper and flag only once. Later attaches keep the first values, which
    // the onAttach(Activity) check relies on.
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
    // If detached and the flag is false, this returns null, not the saved wrapper.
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
      // The flag is set before the call, so if injection throws, no later attach repeats it.
      injected = true;
      ((EnableLocationCallback) generatedComponent()).onEnableLocationDialog((EnableLocationBottomDialog) e_2.a(this));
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
    // True on first attach or when reattaching to the same activity. False if the activity
    // differs.
    b8.d_2.c(componentContext == null
        || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
