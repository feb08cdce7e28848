package ru.cynetro.vseinstrumenti.ui.pdfviewer;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_PdfViewerFragment extends BaseFragment
  implements c_2 {

  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  public b8.b_2 componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    // super.onAttach runs first so super.getContext() is already set when the context wrapper is
    // built and injection follows.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final f_2 fragmentComponentManager() {
    // Double-checked locking: componentManager is volatile and written only under
    // componentManagerLock, so createComponentManager runs at most once per fragment, even across
    // threads.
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
    // The condition holds on the first attach, or when the stored wrapper maps back to this same
    // activity. Attaching a kept fragment to a different activity breaks it.
    d_2.c(
        wrappedActivity == null
            || f_2.d(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Built once per fragment. disableGetContextFix is read from the same base context at the same
    // moment and never updated afterwards.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = V7.a_2.a(super.getContext());
    }
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Without a base context, null is returned unless the context fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }

    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Y7.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second onAttach, or an inject call that throws,
      // never injects again.
      injected = true;
      ((PdfViewerInjector) generatedComponent())
          .inject((PdfViewerFragment) e_2.a(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(
        f_2.c(baseInflater, this));
  }
}
