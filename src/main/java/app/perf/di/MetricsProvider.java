package app.perf.di;

import c8.j_2;

/**
 * Returns the primary metrics value; FallbackMetricsProvider serves the other i6.b_2 of the same
 * type.
 */
public final class MetricsProvider implements c8.d_2 {
    private final PerfComponent component;

    public MetricsProvider(PerfComponent component) {
        this.component = component;
    }

    public static MetricsProvider create(PerfComponent component) {
        return new MetricsProvider(component);
    }

    public static i6.b_2 provideMetrics(PerfComponent component) {
        return (i6.b_2) j_2.e(component.getMetrics());
    }

    @Override
    public i6.b_2 get() {
        return provideMetrics(component);
    }
}
