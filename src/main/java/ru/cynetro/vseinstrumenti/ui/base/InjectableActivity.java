/*
 * Base activity that injects its members through a lazily created ActivityComponentManager. A
 * listener registered in the constructor runs inject when the context becomes available, which
 * happens inside super.onCreate, so injected fields are ready once that call returns. inject casts
 * the generated component to ActivityInjector and this activity to BaseActivity, so every concrete
 * subclass must be a BaseActivity. onCreate then fetches the SavedStateHandleHolder and onDestroy
 * clears it, while view models come from a factory wrapped by Hilt's default factories.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

  /**
   * Taken only while componentManager is still null; once it is set, the volatile read alone
   * suffices.
   */
  private final Object componentLock = new Object();

  private volatile ActivityComponentManager componentManager;

  /**
   * Set before injecting, so a repeated context callback is ignored; if injection throws, the flag
   * stays set and no retry happens.
   */
  private boolean injected = false;

  private SavedStateHandleHolder retainedComponentManager;

  /**
   * Package-private, so only classes in this package can extend it; registering here ensures the
   * listener exists before onCreate dispatches it.
   */
  InjectableActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initRetainedComponentManager();
  }

  /**
   * Does nothing unless the application implements GeneratedComponentManager. In that case retainedComponentManager
   * stays null, which onDestroy checks.
   */
  private void initRetainedComponentManager() {
    Application application = getApplication();
    boolean isInjectable = application instanceof GeneratedComponentManager;
    if (isInjectable) {
      ActivityComponentManager componentManager = componentManager();
      retainedComponentManager = componentManager.getSavedStateHandleHolder();
      // When the holder reports itself invalid, it is given the default view-model creation
      // extras.
      boolean isAvailable = retainedComponentManager.isInvalid();
      if (isAvailable)
        retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final ActivityComponentManager componentManager() {
    // The outer check avoids locking after creation; the inner one stops two threads that both saw
    // null from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects the activity's members once; runs when the context becomes available.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ActivityInjector injector = (ActivityInjector) generatedComponent();
      // Throws ClassCastException if this activity is not a BaseActivity.
      BaseActivity baseActivity = (BaseActivity) UnsafeCasts.unsafeCast(this);
      injector.inject(baseActivity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that Hilt view models can be created; the superclass factory
    // remains the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory()
    );
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a GeneratedComponentManager, because initRetainedComponentManager then skipped
    // setup.
    if (retainedComponentManager != null) {
      retainedComponentManager.clear();
    }
  }
}
