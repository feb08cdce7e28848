package app.perf.di;

import c8.j_2;

/**
 * Adapts PerfComponent.getConfigResolver for c8.d_2; get() and the static method both go back to
 * the component on every call.
 */
public final class ConfigResolverProvider implements c8.d_2 {
    private final PerfComponent component;

    public ConfigResolverProvider(PerfComponent component) {
        this.component = component;
    }

    public static ConfigResolverProvider create(PerfComponent component) {
        return new ConfigResolverProvider(component);
    }

    public static com.google.firebase.perf.config.a_2 provideConfigResolver(PerfComponent component) {
        return (com.google.firebase.perf.config.a_2) j_2.e(component.getConfigResolver());
    }

    @Override
    public com.google.firebase.perf.config.a_2 get() {
        return provideConfigResolver(component);
    }
}
