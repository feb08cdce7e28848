/*
 * Dagger factory that builds a DefaultIncludedHeader from the service provider's value and a new
 * QemuPropertyReader, and returns it as IncludedHeaderBinding2.
 */
package app.spay;

public final class SignalFactory implements dagger.internal.Factory {
    public final ServiceProvider2 serviceProvider;

    public SignalFactory(ServiceProvider2 serviceProvider, ImageLoaderProvider2 imageLoaderProvider) {
        this.serviceProvider = serviceProvider;
    }

    @Override
    public IncludedHeaderBinding2 get() {
        // A new QemuPropertyReader and a new header are made on every get, and both pass Dagger's
        // non-null provides check.
        IncludedHeaderBinding2 instance =
                (IncludedHeaderBinding2) dagger.internal.Preconditions.checkNotNullFromProvides(
                        new DefaultIncludedHeader((device.signals.J1_2) this.serviceProvider.get(),
                                (QemuPropertyReader) dagger.internal.Preconditions.checkNotNullFromProvides(new QemuPropertyReader())
                        )
                );
        return instance;
    }
}
