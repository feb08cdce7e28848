package ru.cynetro.vseinstrumenti.data.push;

import com.huawei.hms.push.HmsMessageService;

import lj.h_2;

import nj.b_2;
import nj.c_2;
import nj.e_2;

public abstract class Hilt_HuaweiPushServiceImpl extends HmsMessageService
    implements c_2 {

  /**
   * Volatile, so a manager created inside the lock in getComponentManager() is fully visible to
   * threads that read it without the lock.
   */
  private volatile h_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /** Returns the component manager for this service. */
  public b_2 componentManager() {
    return getComponentManager();
  }

  /**
   * Returns the component manager for this service, creating it lazily.
   */
  public final h_2 getComponentManager() {
    // Double-checked: the lock is taken only while the field is null. The second check stops two
    // threads from each creating a manager.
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
  protected h_2 createComponentManager() {
    return new h_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Runs at most once per instance, because the flag is set before the injection call.
   */
  protected void inject() {
    if (injected) {
      return;
    }
    injected = true;
    ((HuaweiPushServiceImpl_GeneratedInjector) generatedComponent()).injectHuaweiPushServiceImpl(
        (HuaweiPushServiceImpl) e_2.a(this));
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
