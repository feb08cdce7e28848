package ru.cynetro.vseinstrumenti.ui.getorderbycode;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base for GetOrderByCodeInfoBottomDialog. inject() casts this to that type, so only that subclass
 * may extend it.
 */
public abstract class Hilt_GetOrderByCodeInfoBottomDialog extends BottomSheetDialogFragment implements c_2 {

  private ContextWrapper componentContext;

  /**
   * volatile lets the unsynchronized first check in componentManager() see a fully built instance.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  Hilt_GetOrderByCodeInfoBottomDialog() {
    super();
  }

  /**
   * contentLayoutId goes unchanged to the superclass constructor.
   */
  Hilt_GetOrderByCodeInfoBottomDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Double-checked locking creates at most one manager, even when first calls run concurrently.
   */
  public final f_2 componentManager() {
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
      componentContext = f_2.b(super.getContext(),
          this);
      disableGetContextFix = V7.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, this returns null unless the flag was set when the component context was
    // first built.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes only on the first attach, or when f_2.d of the earlier wrapper is this same
    // activity.
    ContextWrapper wrappedContext = componentContext;
    d_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // componentContext is built only once. Later attaches reuse it, and the injected flag blocks a
    // second injection.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return cloneInContext.cloneInContext(
        f_2.c(cloneInContext, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads call inject() and one attach can run both, so the flag keeps
    // injection to one run.
    if (!injected) {
      injected = true;
      ((GetOrderByCodeInfoBottomDialogInjector) generatedComponent())
          .inject((GetOrderByCodeInfoBottomDialog) e_2.a(this));
    }
  }
}
