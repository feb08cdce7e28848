/*
 * Connects BaseFragmentNew to a Hilt component. On attach it wraps the host context once, lazily
 * builds a single FragmentComponentManager, and passes the fragment to the component through
 * BaseFragmentNewInjector exactly once. getContext, layout inflation and the default ViewModel
 * factory all go through that wrapper or component afterwards. Injected fields are only filled
 * once onAttach has run.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;


import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BaseFragmentNew extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Read once together with the wrapper; when true, getContext keeps returning the wrapper after
   * detach instead of null.
   */
  private boolean disableGetContextFix;

  /**
   * Created from the first attached context and kept for the fragment's lifetime.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile plus the lock give double-checked creation, so concurrent first callers all get one
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Lets the two onAttach overloads, which can both run for one attach, inject only once.
   */
  private boolean injected = false;

  Hilt_BaseFragmentNew() {
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_BaseFragmentNew(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // Passes on the first attach because no wrapper exists yet; fails if the fragment comes back
    // attached to a different activity than the one already wrapped.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be "
        + "retained.");
    initializeComponentContext();
    inject();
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
    // Views inflated by this fragment get the component-aware wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // When the fragment is detached, this returns null like a plain Fragment, unless the fix flag
    // was disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before calling out, so a re-entrant inject() does nothing.
      injected = true;
      BaseFragmentNewInjector injector = (BaseFragmentNewInjector) this.generatedComponent();
      injector.injectBaseFragmentNew(UnsafeCasts.<BaseFragmentNew>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's fragment factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
