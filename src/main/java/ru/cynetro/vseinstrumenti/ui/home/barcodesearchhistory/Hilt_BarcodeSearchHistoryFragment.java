/*
 * Gives a BarcodeSearchHistoryFragment its dependency component and a wrapped context. When the
 * fragment attaches, initializeComponentContext wraps the host context on the first attach and
 * reads the getContext flag. inject() then injects the fragment once through a
 * FragmentComponentManager that is created lazily. getContext and the cloned layout inflater both
 * use that wrapper. The default ViewModel factory is taken from DefaultViewModelFactories for this
 * fragment.
 */
package ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory;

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

import ru.cynetro.vseinstrumenti.ui.base.BaseFragment;

public abstract class Hilt_BarcodeSearchHistoryFragment extends BaseFragment implements GeneratedComponentManagerHolder {

  private ContextWrapper componentContext;

  /**
   * Volatile so the lock-free read in getComponentManager cannot observe a partly constructed
   * manager from another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Captured with the wrapper; while it is false, getContext answers null whenever the fragment
   * has no host context.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: after creation no lock is taken, and the second check under the lock
    // ensures one manager even when two threads race.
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
    // A second attach is accepted only to the activity the stored wrapper came from; any other
    // activity fails this check with the given message.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first attach builds the wrapper and reads the flag; later calls leave both
    // unchanged.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns a newly created {@link FragmentComponentManager}.
   *
   * <p>
   * Override this method if you need a custom {@link FragmentComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Null is returned for a detached fragment unless the flag is set, in which case the stored
    // wrapper is returned anyway.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(
      ) {
    // The framework's default factory and this fragment are handed to DefaultViewModelFactories,
    // whose result serves as the default factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Inject dependencies into this component.
   */
  protected void inject() {
    // Setting the flag first means the calls from both onAttach overloads inject only once.
    if (!injected) {
      injected = true;
      ((BarcodeSearchHistoryFragmentInjector) generatedComponent()).inject((BarcodeSearchHistoryFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
    // Cloning makes inflated views use the context from FragmentComponentManager.createContextWrapper, not the inflater's original
    // context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, /*fragment=*/this));
  }
}
