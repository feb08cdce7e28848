/*
 * Serves SessionManager as a Factory. get() forwards to provideSessionManager, which asks
 * PerfComponent on every call, and the component in turn returns SessionManager.getInstance(), so
 * nothing is held here besides the component. A null lookup throws NullPointerException.
 */
package app.perf.di;

import dagger.internal.Preconditions;

import com.google.firebase.perf.session.SessionManager;

public final class SessionManagerProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public SessionManagerProvider(PerfComponent component) {
        this.component = component;
    }

    public static SessionManagerProvider create(PerfComponent component) {
        return new SessionManagerProvider(component);
    }

    public static SessionManager provideSessionManager(PerfComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getSessionManager());
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(component);
    }
}
