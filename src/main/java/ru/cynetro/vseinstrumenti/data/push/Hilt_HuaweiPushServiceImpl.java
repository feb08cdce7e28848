/*
 * Gives the push message service its dependencies when it starts. onCreate injects before the
 * HmsMessageService startup runs. inject() takes the component from a ServiceComponentManager that
 * is created on first use, casts it to HuaweiPushServiceImpl_GeneratedInjector, and lets that fill
 * the service's fields.
 */
package ru.cynetro.vseinstrumenti.data.push;

import com.huawei.hms.push.HmsMessageService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HuaweiPushServiceImpl extends HmsMessageService
    implements GeneratedComponentManagerHolder {

  /**
   * Volatile, so the double-checked creation in getComponentManager() hands other threads a fully
   * built manager; null until first requested.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /** Returns the component manager for this service. */
  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Returns the component manager for this service, creating it lazily.
   */
  public final ServiceComponentManager getComponentManager() {
    // The outer check skips the lock once a manager exists; the inner check, made under the lock,
    // stops two racing threads from each creating one.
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
   * Creates an instance of the component manager for this service.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((HuaweiPushServiceImpl_GeneratedInjector) generatedComponent()).injectHuaweiPushServiceImpl(
        (HuaweiPushServiceImpl) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
