/*
 * Hands PerfComponent's fallback metrics Provider to Dagger as a Factory. get() calls the static
 * provideFallbackMetrics, which reads the component each time and passes the value through
 * Preconditions.checkNotNullFromProvides, so a null throws NullPointerException instead of being
 * injected.
 */
package app.perf.di;

import dagger.internal.Preconditions;

public final class FallbackMetricsProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public FallbackMetricsProvider(PerfComponent component) {
        this.component = component;
    }

    public static FallbackMetricsProvider create(PerfComponent component) {
        return new FallbackMetricsProvider(component);
    }

    public static com.google.firebase.inject.Provider provideFallbackMetrics(PerfComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getFallbackMetrics());
    }

    @Override
    public com.google.firebase.inject.Provider get() {
        return provideFallbackMetrics(component);
    }
}
