package ru.cynetro.vseinstrumenti.ui.base;

import Z7.a_2;
import Z7.g_2;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.di.support.b_2;
import app.di.support.c_2;
import app.di.support.e_2;

/**
 * Creates its component lazily and injects members once, when the context becomes available.
 */
public abstract class InjectableActivity extends AppCompatActivity implements c_2 {

  /**
   * Dedicated monitor for the lazy creation in getComponentManager.
   */
  private final Object componentLock = new Object();

  /**
   * Volatile, so the unsynchronized first read in getComponentManager sees a fully constructed
   * object.
   */
  private volatile a_2 componentManager;

  private boolean injected = false;

  private g_2 retainedComponentManager;

  /**
   * The listener is registered here, so injection follows context availability rather than a later
   * lifecycle call.
   */
  InjectableActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(new g.b_2() {
      @Override
      public void a(Context context) {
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
   * Does nothing unless the application implements b_2. In that case retainedComponentManager
   * stays null, which onDestroy checks.
   */
  private void initRetainedComponentManager() {
    Application application = getApplication();
    boolean isInjectable = application instanceof b_2;
    if (isInjectable) {
      a_2 componentManager = getComponentManager();
      retainedComponentManager = componentManager.b();
      boolean isAvailable = retainedComponentManager.b();
      if (isAvailable)
        retainedComponentManager.c(getDefaultViewModelCreationExtras());
    }
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  public final a_2 getComponentManager() {
    // Double-checked locking: the second check stops two threads from each creating a manager.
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
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  /**
   * Injects the activity's members once; runs when the context becomes available.
   */
  protected void inject() {
    // The flag makes repeat calls no-ops. Members are injected at most once per instance.
    if (!injected) {
      injected = true;
      // Both casts throw ClassCastException if the component is not an ActivityInjector or the
      // activity is not a BaseActivity.
      ActivityInjector injector = (ActivityInjector) generatedComponent();
      BaseActivity baseActivity = (BaseActivity) e_2.a(this);
      injector.inject(baseActivity);
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return Y7.a_2.a(
            this, super.getDefaultViewModelProviderFactory()
    );
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application is not a b_2, because initRetainedComponentManager then skipped
    // setup.
    if (retainedComponentManager != null) {
      retainedComponentManager.a();
    }
  }
}
