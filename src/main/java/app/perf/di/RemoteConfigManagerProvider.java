/*
 * Serves RemoteConfigManager through Dagger's Factory interface.
 * PerfComponent.getRemoteConfigManager calls RemoteConfigManager.getInstance() each time, so get()
 * and provideRemoteConfigManager both fetch the library singleton on demand instead of storing it.
 * checkNotNullFromProvides throws NullPointerException if that lookup returns null.
 */
package app.perf.di;

import dagger.internal.Preconditions;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigManagerProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public RemoteConfigManagerProvider(PerfComponent component) {
        this.component = component;
    }

    public static RemoteConfigManagerProvider create(PerfComponent component) {
        return new RemoteConfigManagerProvider(component);
    }

    public static RemoteConfigManager provideRemoteConfigManager(PerfComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getRemoteConfigManager());
    }

    @Override
    public RemoteConfigManager get() {
        return provideRemoteConfigManager(component);
    }
}
