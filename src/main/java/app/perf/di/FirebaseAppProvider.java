/*
 * Supplies the component's FirebaseApp through the Factory interface. get() and provideFirebaseApp
 * both read PerfComponent.getFirebaseApp on each call, and checkNotNullFromProvides turns a null
 * constructor argument into a NullPointerException at provision time.
 */
package app.perf.di;

import dagger.internal.Preconditions;

public final class FirebaseAppProvider implements dagger.internal.Factory {
    private final PerfComponent component;

    public FirebaseAppProvider(PerfComponent component) {
        this.component = component;
    }

    public static FirebaseAppProvider create(PerfComponent component) {
        return new FirebaseAppProvider(component);
    }

    public static com.google.firebase.FirebaseApp provideFirebaseApp(PerfComponent component) {
        return Preconditions.checkNotNullFromProvides(component.getFirebaseApp());
    }

    @Override
    public com.google.firebase.FirebaseApp get() {
        return provideFirebaseApp(component);
    }
}
