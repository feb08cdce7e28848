/*
 * Base class for the DialogEditOrganizationOnboarding dialog fragment that wires in Hilt injection
 * on top of BaseDialogFragment. Attaching builds a context wrapper once and then calls inject().
 * inject() obtains the component from a FragmentComponentManager that is created on first use and
 * injects the concrete dialog through DialogEditOrganizationOnboardingInjector. getContext() and
 * the layout inflater expose contexts wrapped with this fragment.
 * getDefaultViewModelProviderFactory() hands ViewModel creation to Hilt's fragment factory. The
 * wrapper, the manager and the injected flag are set on the first attach and kept for the life of
 * the instance.
 */
package ru.cynetro.vseinstrumenti.ui.organization.edit;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseDialogFragment;

public abstract class Hilt_DialogEditOrganizationOnboarding extends BaseDialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first attach or the first getContext() call while attached, and never replaced
   * after that.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  /**
   * A dedicated lock object used only by getComponentManager, so no other code shares this
   * monitor.
   */
  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Overridable hook that getComponentManager calls once to build the manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final FragmentComponentManager getComponentManager() {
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
    // Fails when a reattach comes from a different activity than the one behind the existing
    // wrapper. The message says such Hilt fragments should not be retained.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (!disableGetContextFix && super.getContext() == null) {
      // With the flag false and no host context, this returns null, and no wrapper is built while
      // detached.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // inject() comes after initializeComponentContext(), so the wrapper exists before injection
    // runs.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this dialog get a context that can lead back to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Keeps injection to one run per instance, even though AndroidX's onAttach(Context) calls
    // onAttach(Activity) and both overloads call inject().
    if (!injected) {
      injected = true;
      ((DialogEditOrganizationOnboardingInjector) generatedComponent()).inject((DialogEditOrganizationOnboarding) UnsafeCasts.unsafeCast(this));
    }
  }
}
