package ru.cynetro.vseinstrumenti.ui.myaddresses;

import Z7.f_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.support.b_2;
import app.di.support.c_2;
import app.di.support.d_2;
import app.di.support.e_2;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

/**
 * Base for MyAddressesFragment. It builds the component context, injects the fragment once and
 * supplies the default view model factory.
 */
public abstract class Hilt_MyAddressesFragment extends BaseFragment implements c_2 {
  private volatile f_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  public b_2 componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    // Both onAttach overloads can run for one attach. initializeComponentContext and inject do
    // nothing after their first call, so the repeat is harmless.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final f_2 getComponentManager() {
    // Double-checked locking. The volatile field and the lock make createComponentManager run at
    // most once, even with concurrent callers.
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
    ContextWrapper wrappedContext = componentContext;
    // The condition holds on the first attach or on re-attach to the activity the context was
    // built from. The message names retained fragments as the case it guards.
    d_2.c(
        wrappedContext == null
            || f_2.d(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
            + "retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The wrapper is built once and kept, so later attaches reuse the first one.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = V7.a_2.a(super.getContext());
    }
  }

  /**
   * Creates the ComponentManager. Override this to create custom ComponentManagers.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  @Override
  public Context getContext() {
    // Not attached yet: report no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Y7.a_2.b(
        this,
        super.getDefaultViewModelProviderFactory());
  }


  protected void inject() {
    // This flag limits injection to once per instance, though both onAttach overloads call it.
    if (!injected) {
      injected = true;
      ((MyAddressesFragmentComponent) generatedComponent())
          .injectMyAddressesFragment((MyAddressesFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext returns a copy, so the inflater from super is left unchanged.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }
}
