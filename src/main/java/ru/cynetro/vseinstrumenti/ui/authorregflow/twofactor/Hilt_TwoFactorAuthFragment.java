/*
 * Performs Hilt field injection for TwoFactorAuthFragment while it attaches. Attach wraps the host
 * context in a component context once. It then injects once via TwoFactorAuthFragmentComponent,
 * obtained from a lazily built FragmentComponentManager. That wrapper is returned by getContext
 * and used to clone the layout inflater, and the default ViewModel factory is routed through Hilt.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.twofactor;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_TwoFactorAuthFragment extends BaseFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  /**
   * Volatile so that a manager assigned inside the lock is seen by readers in
   * componentManagerInternal that do not lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * super.onAttach(Context) can also call onAttach(Activity), and both overloads call inject. This
   * flag makes the second call a no-op.
   */
  private boolean injected = false;

  /**
   * Taken from the host context at the first wrap. When true, getContext returns the wrapper even
   * after super.getContext() has become null.
   */
  private boolean disableGetContextFix;

  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * The first caller creates the manager under the lock. The repeated null check inside stops a
   * racing second thread from replacing it.
   */
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Hook for supplying the manager. componentManagerInternal calls it at most once per fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Gives no context before attach or after detach, like a plain fragment, unless the host
    // disabled this fix.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails with this message when the stored wrapper belongs to another activity.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Both values come from the first context seen and are never recomputed.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // Marked before the component call, so later calls do nothing. The casts need the component
      // to implement TwoFactorAuthFragmentComponent and this object to be a TwoFactorAuthFragment.
      injected = true;
      ((TwoFactorAuthFragmentComponent) generatedComponent())
          .injectTwoFactorAuthFragment((TwoFactorAuthFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater gives inflated views this fragment's wrapped context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
