/*
 * Builds the application-wide dependency component and uses it to inject the App instance when the
 * application is created. The ComponentSupplier gives the ApplicationComponentManager an
 * AppComponent whose context module wraps this application. generatedComponent() reads that
 * component back through the manager, and inject() casts it to AppInjector to fill the App's
 * fields.
 */
package ru.cynetro.vseinstrumenti;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.AppInjector;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {

  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public Object get() {
              return AppComponent.builder()
                  .contextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(Hilt_App.this))
                  .build();
            }
          });

  /** Returns the component manager for this application. */
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  /**
   * Runs at most once per instance, because the flag is set before the injection call and later
   * calls return at once.
   */
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((AppInjector) generatedComponent()).injectApp((App) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
  }

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate(), so the App's fields are already set when any
    // onCreate logic runs.
    inject();
    super.onCreate();
  }
}
