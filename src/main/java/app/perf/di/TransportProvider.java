package app.perf.di;

import dagger.internal.Preconditions;

/**
 * Returns the component's transport each time; nothing is cached here, so every call reads through
 * PerfComponent.
 */
public final class TransportProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public TransportProvider(PerfComponent component) {
        this.component = component;
    }

    public static TransportProvider create(PerfComponent component) {
        return new TransportProvider(component);
    }

    public static j6.e_2 provideTransport(PerfComponent component) {
        return (j6.e_2) Preconditions.checkNotNullFromProvides(component.getTransport());
    }

    @Override
    public j6.e_2 get() {
        return provideTransport(component);
    }
}
