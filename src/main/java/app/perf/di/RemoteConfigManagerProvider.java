package app.perf.di;

import c8.j_2;

import com.google.firebase.perf.config.RemoteConfigManager;

/**
 * Returns whatever RemoteConfigManager.getInstance() yields at call time, since PerfComponent
 * holds no RemoteConfigManager of its own; nothing is cached in this provider.
 */
public final class RemoteConfigManagerProvider implements c8.d_2 {
    private final PerfComponent component;

    public RemoteConfigManagerProvider(PerfComponent component) {
        this.component = component;
    }

    public static RemoteConfigManagerProvider create(PerfComponent component) {
        return new RemoteConfigManagerProvider(component);
    }

    public static RemoteConfigManager provideRemoteConfigManager(PerfComponent component) {
        return (RemoteConfigManager) j_2.e(component.getRemoteConfigManager());
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(component);
    }
}
