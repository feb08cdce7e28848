/*
 * Base for FirebasePushServiceImpl that lazily creates a ServiceComponentManager and injects the
 * service's fields once, in onCreate. getComponentManager uses double-checked locking on a private
 * lock. The volatile field makes a finished manager visible to other threads. generatedComponent
 * and componentManager both go through that lazy getter. inject casts the component to the
 * generated injector and passes this object as the concrete service.
 */
package ru.cynetro.vseinstrumenti.data.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class Hilt_FirebasePushServiceImpl extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * Volatile, so a thread reading without the lock never sees a half-built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock because another thread may have created the manager
                // while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Protected hook, so a subclass can supply a different manager. It is called at most once per
     * service under normal locking.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // The flag keeps repeated calls from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((FirebasePushServiceImpl_GeneratedInjector) generatedComponent()).injectFirebasePushServiceImpl((FirebasePushServiceImpl) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Fields are injected before the base service starts, so they are set before any later
        // callback.
        inject();
        super.onCreate();
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }
}
