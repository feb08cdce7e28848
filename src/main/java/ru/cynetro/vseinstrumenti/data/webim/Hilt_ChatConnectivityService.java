/*
 * Base Android Service that lazily creates a ServiceComponentManager and uses it to inject
 * dependencies into the ChatConnectivityService subclass. onCreate calls inject before
 * Service.onCreate. inject asks the component for a ChatConnectivityService_GeneratedInjector and
 * passes this instance to it, once per instance.
 */
package ru.cynetro.vseinstrumenti.data.webim;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ChatConnectivityService extends Service implements GeneratedComponentManagerHolder {
  /**
   * volatile makes the double-checked creation in getComponentManager publish a fully built
   * manager to other threads.
   */
  private volatile ServiceComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Guards inject so later calls do nothing; it is set before the injector runs.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Called at most once per instance, under componentManagerLock; subclasses may override it.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ChatConnectivityService_GeneratedInjector) this.generatedComponent())
          .injectChatConnectivityService((ChatConnectivityService) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onCreate() {
    // Injection runs first, so injected fields are already set when this method returns to an
    // overriding subclass.
    inject();
    super.onCreate();
  }
}
