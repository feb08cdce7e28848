/*
 * Dagger factory that reads the Application from applicationProvider and wraps it in a new
 * ActivityTracker2 on each get(); the cast throws ClassCastException if the provider yields
 * another type.
 */
package feedback.ui;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements dagger.internal.Factory {

    public final ServiceModule module;
    public final Provider applicationProvider;

    public ServiceFactory(ServiceModule page, Provider app) {
        super();
        this.module = page;
        this.applicationProvider = app;
    }

    @Override
    public final Object get() {
        Application application = (Application) this.applicationProvider.get();
        return Preconditions.checkNotNullFromProvides(new ActivityTracker2(application));
    }
}
