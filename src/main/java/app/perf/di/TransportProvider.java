package app.perf.di;

import c8.j_2;

/**
 * Returns the component's transport each time; nothing is cached here, so every call reads through
 * PerfComponent.
 */
public final class TransportProvider implements c8.d_2 {
    private final PerfComponent component;

    public TransportProvider(PerfComponent component) {
        this.component = component;
    }

    public static TransportProvider create(PerfComponent component) {
        return new TransportProvider(component);
    }

    public static j6.e_2 provideTransport(PerfComponent component) {
        return (j6.e_2) j_2.e(component.getTransport());
    }

    @Override
    public j6.e_2 get() {
        return provideTransport(component);
    }
}
