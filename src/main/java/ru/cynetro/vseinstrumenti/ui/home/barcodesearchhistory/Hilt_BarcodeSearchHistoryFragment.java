package ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_BarcodeSearchHistoryFragment extends BaseFragment implements c_2 {

  private ContextWrapper componentContext;

  /**
   * Volatile with the double-checked lock below, so one manager is built and every thread sees it
   * fully constructed.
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
    // Holds on first attach, with no wrapper yet, or when the existing wrapper maps back to this
    // activity.
    d_2.c(wrappedActivity == null || f_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Wrapping and the disableGetContextFix read happen once; later calls reuse the first values.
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
    // Gives null once detached, except when disableGetContextFix was set at the first wrap.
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
      ((BarcodeSearchHistoryFragmentInjector) generatedComponent()).inject((BarcodeSearchHistoryFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning makes inflated views use the context from f_2.c, not the inflater's original
    // context.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, /*fragment=*/this));
  }
}
