/*
 * Bridges PerfComponent.getMetrics into Dagger's Factory, with get() forwarding to the static
 * provideMetrics so generated code can call either form.
 */
package app.perf.di;

import dagger.internal.Preconditions;

/**
 * Returns the primary metrics value; FallbackMetricsProvider serves the other com.google.firebase.inject.Provider of the same
 * type.
 */
public final class MetricsProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public MetricsProvider(PerfComponent component) {
        this.component = component;
    }

    public static MetricsProvider create(PerfComponent component) {
        return new MetricsProvider(component);
    }

    /**
     * Returns the Provider object itself without calling it; checkNotNullFromProvides throws
     * NullPointerException if the component was built with a null metrics argument.
     */
    public static com.google.firebase.inject.Provider provideMetrics(PerfComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getMetrics());
    }

    @Override
    public com.google.firebase.inject.Provider get() {
        return provideMetrics(component);
    }
}
