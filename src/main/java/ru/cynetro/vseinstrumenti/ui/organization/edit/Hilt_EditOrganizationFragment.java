package ru.cynetro.vseinstrumenti.ui.organization.edit;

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

public abstract class Hilt_EditOrganizationFragment extends BaseFragment implements c_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  /**
   * Double-checked locking: the volatile field allows the lock-free fast path, and the inner check
   * prevents creating two managers under contention.
   */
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
    ContextWrapper contextWrapper = componentContext;
    // Fails when re-attached to a different activity, because the cached context is kept from the
    // first attach.
    d_2.c(contextWrapper == null || f_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Created once on first attach and kept for the fragment's lifetime.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = V7.a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null here rather than the cached wrapper, unless the flag turns
    // this check off.
    if (!disableGetContextFix && super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
    // Clones so that the inflater returned by super keeps its own context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Called from both onAttach overloads; the flag limits injection to one run.
    if (!injected) {
      injected = true;
      ((EditOrganizationFragmentInjector) generatedComponent()).inject((EditOrganizationFragment) e_2.a(this));
    }
  }
}
