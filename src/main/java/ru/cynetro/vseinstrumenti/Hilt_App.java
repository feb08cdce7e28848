package ru.cynetro.vseinstrumenti;

import android.app.Application;

import lj.d_2;
import lj.e_2;

import nj.c_2;

import di.AppInjector;

/**
 * Injection for this class runs through onCreate(), which calls inject() before
 * Application.onCreate().
 */
public abstract class Hilt_App extends Application implements c_2 {

  private final d_2 componentManager =
      new d_2(
          new e_2() {
            @Override
            public Object get() {
              return AppComponent.builder()
                  .contextModule(new mj.a_2(Hilt_App.this))
                  .build();
            }
          });

  /** Returns the component manager for this application. */
  public final d_2 getComponentManager() {
    return componentManager;
  }

  /**
   * The injected flag is set before injecting, so repeated calls inject the application at most
   * once.
   */
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((AppInjector) generatedComponent()).injectApp((App) nj.e_2.a(this));
  }

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
