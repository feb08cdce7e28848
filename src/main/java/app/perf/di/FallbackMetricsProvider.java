package app.perf.di;

import dagger.internal.Preconditions;

/**
 * Returns the fallbackMetrics value, the fourth constructor argument of PerfComponent, not the
 * primary metrics of the same type.
 */
public final class FallbackMetricsProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public FallbackMetricsProvider(PerfComponent component) {
        this.component = component;
    }

    public static FallbackMetricsProvider create(PerfComponent component) {
        return new FallbackMetricsProvider(component);
    }

    public static i6.b_2 provideFallbackMetrics(PerfComponent component) {
        return (i6.b_2) Preconditions.checkNotNullFromProvides(component.getFallbackMetrics());
    }

    @Override
    public i6.b_2 get() {
        return provideFallbackMetrics(component);
    }
}
