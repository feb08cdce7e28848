/*
 * Supplies BaseActivity with dependencies and with ViewModels built from the dependency graph. A
 * listener registered in the constructor calls inject(), which takes the component from an
 * ActivityComponentManager that is created on first use. After super.onCreate(), the
 * SavedStateHandleHolder receives the default creation extras. getDefaultViewModelProviderFactory
 * wraps the platform factory so ViewModels come from the component, and onDestroy clears the
 * holder.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_BaseActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {

  /**
   * Volatile, so the double-checked creation in componentManager() publishes a fully built
   * manager to other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Assigned in onCreate after super.onCreate(); onDestroy skips clearing while it is still null.
   */
  private SavedStateHandleHolder viewModelComponentHelper;

  private boolean injected = false;

  Hilt_BaseActivity() {
    super();
    registerOnContextListener();
  }

  private void registerOnContextListener() {
    addOnContextAvailableListener(
        new androidx.activity.contextaware.OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  private void setViewModelCreationExtras() {
    // Creation extras are set up only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise
    // viewModelComponentHelper stays null.
    if (!(getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
      return;
    }
    viewModelComponentHelper = componentManager().getSavedStateHandleHolder();
    // Only an invalid holder receives the default extras; a holder that is not invalid is left as
    // it is.
    if (viewModelComponentHelper.isInvalid()) {
      viewModelComponentHelper.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager for this activity.
   */
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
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
   * Creates an instance of the component manager for this activity.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  /**
   * The flag is set before the injection call, so a second call from any caller returns early.
   */
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((BaseActivityComponent) generatedComponent()).injectBaseActivity((BaseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate() runs first, and it fires the context-available listener, so this activity
    // is already injected when the extras are set up.
    super.onCreate(savedInstanceState);
    setViewModelCreationExtras();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (viewModelComponentHelper != null) {
      viewModelComponentHelper.clear();
    }
  }
}
