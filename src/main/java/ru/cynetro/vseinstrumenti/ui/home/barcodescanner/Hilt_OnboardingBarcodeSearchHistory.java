package ru.cynetro.vseinstrumenti.ui.home.barcodescanner;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.c0_2;

import app.di.support.b_2;
import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_OnboardingBarcodeSearchHistory extends BaseDialogFragment implements c_2 {

  private ContextWrapper componentContext;

  /**
   * Volatile plus the double-checked lock in getComponentManager ensures one manager is created
   * and published to all threads.
   */
  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  public b_2 componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final f_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // Passes when nothing is wrapped yet, or when the stored wrapper maps back to the activity now
    // being attached.
    d_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Wraps the context and reads disableGetContextFix once; a repeated call leaves both untouched.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), /*fragment=*/this);
      disableGetContextFix = V7.a_2.a(super.getContext());
    }
  }

  /**
   * Returns a newly created {@link f_2}.
   *
   * <p>
   * Override this method if you need a custom {@link f_2}.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null after detach unless disableGetContextFix was true at the time the context was
    // first wrapped.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public c0_2.c_2 getDefaultViewModelProviderFactory(
      ) {
    return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Inject dependencies into this component.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OnboardingBarcodeSearchHistoryInjector) generatedComponent()).inject((OnboardingBarcodeSearchHistory) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // The inflater is cloned, so views inflate with the context from f_2.c and not the raw one.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, /*fragment=*/this));
  }
}
