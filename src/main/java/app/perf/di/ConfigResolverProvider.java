package app.perf.di;

import dagger.internal.Preconditions;

/**
 * Adapts PerfComponent.getConfigResolver for dagger.internal.Factory; get() and the static method both go back to
 * the component on every call.
 */
public final class ConfigResolverProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public ConfigResolverProvider(PerfComponent component) {
        this.component = component;
    }

    public static ConfigResolverProvider create(PerfComponent component) {
        return new ConfigResolverProvider(component);
    }

    public static com.google.firebase.perf.config.ConfigResolver provideConfigResolver(PerfComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getConfigResolver());
    }

    @Override
    public com.google.firebase.perf.config.ConfigResolver get() {
        return provideConfigResolver(component);
    }
}
