package ru.cynetro.vseinstrumenti.ui.chat;

import flags.ContextCompatCheck;

import managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.support.ComponentHolder;
import app.di.support.GeneratedComponentHolder;
import app.di.support.Preconditions;
import app.di.support.UnsafeCasts;

import factories.ViewModelFactories;

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

/**
 * Adds component lookup and one-time member injection to ChatMenuDialog; the subclass must be a
 * ChatMenuDialog or the cast in inject() throws.
 */
public abstract class Hilt_ChatMenuDialog extends BaseDialogFragment implements GeneratedComponentHolder {
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_ChatMenuDialog() {
    super();
  }

  public ComponentHolder componentManager() {
    return componentManager_();
  }

  public final FragmentComponentManager componentManager_() {
    // A volatile read plus a second check under the lock means only one manager is ever created
    // per instance.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper, then injection; on a repeat attach both steps do nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A second attach must target the activity behind the existing wrapper; any other activity
    // fails here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Created once; later attaches reuse this wrapper and flag.
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      disableGetContextFix = ContextCompatCheck.isDirectBootAware(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without an attached base context, report none unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // The flag is only set alongside the wrapper, so a detached dialog with the flag true returns
    // that wrapper.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the dialog's dependencies once, on the first attach.
  protected void inject() {
    if (!injected) {
      // Set before the call, so a re-entrant call returns at once and a throwing injection is not
      // repeated.
      injected = true;
      ((ChatMenuDialogInjector) this.generatedComponent()).injectChatMenuDialog((ChatMenuDialog) UnsafeCasts.cast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context from createInflaterContext instead of the parent inflater's.
    return inflater.cloneInContext(
        FragmentComponentManager.createInflaterContext(inflater, /*fragment=*/ this));
  }
}
