/*
 * Exposes the FirebaseInstallationsApi that PerfComponent stores in its transport field through
 * Dagger's Factory. get() and the static provideTransport return that same stored object each
 * time, and a null one raises NullPointerException from checkNotNullFromProvides.
 */
package app.perf.di;

import dagger.internal.Preconditions;

public final class TransportProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public TransportProvider(PerfComponent component) {
        this.component = component;
    }

    public static TransportProvider create(PerfComponent component) {
        return new TransportProvider(component);
    }

    public static com.google.firebase.installations.FirebaseInstallationsApi provideTransport(PerfComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getTransport());
    }

    @Override
    public com.google.firebase.installations.FirebaseInstallationsApi get() {
        return provideTransport(component);
    }
}
