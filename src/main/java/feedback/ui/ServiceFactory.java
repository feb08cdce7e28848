package feedback.ui;

import android.app.Application;

import c8.j_2;

import g9.a_2;

public final class ServiceFactory implements c8.d_2 {

    public final ServiceModule module;
    public final a_2 applicationProvider;

    public ServiceFactory(ServiceModule page, a_2 app) {
        super();
        this.module = page;
        this.applicationProvider = app;
    }

    @Override
    public final Object get() {
        Application application = (Application) this.applicationProvider.get();
        // Each call creates a new ActivityTracker2 around the Application the provider yields.
        return (ActivityTracker2) j_2.e(new ActivityTracker2(application));
    }
}
