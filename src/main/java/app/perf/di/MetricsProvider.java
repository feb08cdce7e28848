package app.perf.di;

import dagger.internal.Preconditions;

/**
 * Returns the primary metrics value; FallbackMetricsProvider serves the other i6.b_2 of the same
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

    public static i6.b_2 provideMetrics(PerfComponent component) {
        return (i6.b_2) Preconditions.checkNotNullFromProvides(component.getMetrics());
    }

    @Override
    public i6.b_2 get() {
        return provideMetrics(component);
    }
}
