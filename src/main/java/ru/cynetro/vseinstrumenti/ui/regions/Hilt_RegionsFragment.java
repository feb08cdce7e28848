package ru.cynetro.vseinstrumenti.ui.regions;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

/**
 * Base for RegionsFragment. Both onAttach overloads prepare the context before injecting.
 */
public abstract class Hilt_RegionsFragment extends BaseFragment
    implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  private volatile f_2 componentManager;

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

  protected f_2 createComponentManager() {
      return new f_2(this);
    }

  public final f_2 getComponentManager() {
    // Double-checked locking: volatile read without the lock, with creation guarded so it happens
    // once.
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
    // Only the first call sets the wrapper and flag. They persist across reattachment.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = V7.a_2.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment yields null unless the flag is set.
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

  // Injects the dependencies of this fragment only once.
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a thrown exception leaves injection unattempted
      // afterwards.
      injected = true;
      ((RegionsFragmentComponent) generatedComponent()).inject((RegionsFragment) e_2.a(this));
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
    // Holds on first attach or when the same activity reattaches. A different activity makes it
    // false.
    b8.d_2.c(componentContext == null
        || f_2.d(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    inject();
  }
}
