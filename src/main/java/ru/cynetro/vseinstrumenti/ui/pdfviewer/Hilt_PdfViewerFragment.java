/*
 * Adds Hilt injection to PdfViewerFragment on top of BaseFragment. On attach it builds a Hilt
 * context wrapper once, then injects the fragment once through the PdfViewerInjector taken from a
 * lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out
 * Hilt-wrapped contexts, and the default ViewModel factory is wrapped by Hilt's fragment factory,
 * so views and view models made here see the fragment's component.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_PdfViewerFragment extends BaseFragment
  implements GeneratedComponentManagerHolder {

  /**
   * Created on the first attach and then kept. getContext returns this wrapper rather than the
   * plain base context.
   */
  private ContextWrapper componentContext;

  /**
   * Together with componentManagerLock this gives double-checked locking: the first caller creates
   * the manager, and later readers see it through the volatile field without taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so members are injected only once even when both onAttach overloads run
   * for the same attach.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final FragmentComponentManager fragmentComponentManager() {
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
    // The stored wrapper is bound to the first activity, so a reattach to a different activity
    // fails this check. A null wrapper means this is the first attach.
    Preconditions.checkState(
        wrappedActivity == null
            || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext() because the overridden getContext calls this method, so going
      // through it would recurse while componentContext is still null.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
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
    // Hilt's fragment factory wraps the factory from BaseFragment, so view models that Hilt does
    // not inject still come from the parent's factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach paths call initializeComponentContext before this, so the component manager
    // already has a context when generatedComponent() is built.
    if (!injected) {
      injected = true;
      ((PdfViewerInjector) generatedComponent())
          .inject((PdfViewerFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a Hilt wrapper, so views inflated by this fragment resolve
    // contexts through the fragment's component.
    return baseInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(baseInflater, this));
  }
}
