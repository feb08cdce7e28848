/*
 * Base Application that holds the app-wide Hilt component, which the supplier builds on first
 * request. onCreate calls injectMembers, which casts that component to AppInjector and injects
 * this instance as an App, so a subclass that is not an App fails with a ClassCastException.
 */
package app.di2;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import android.app.Application;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import ru.cynetro.vseinstrumenti.App;

public abstract class AppApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The application itself is passed as the context module, so the component's application
     * context is this instance.
     */
    private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent2.builder().setAppModule(new ApplicationContextModule(AppApplication.this)).build();
        }
    });
    private boolean injected = false;

    public final ApplicationComponentManager componentManager() {
        return this.componentHolder;
    }

    // Injects the application's members once, before Application.onCreate runs.
    protected void injectMembers() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so any later call returns early, even one made after
        // an injection that threw partway.
        this.injected = true;
        ((AppInjector) generatedComponent()).inject((App) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        injectMembers();
        super.onCreate();
    }
}
