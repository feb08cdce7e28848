/*
 * Dagger factory that builds a ConfigHolder from the config repository and the secure storage
 * supplied by its two providers. It returns the result as AppConfig after Dagger's non-null check.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppConfigProvider implements Factory {
    public final Provider configRepositoryProvider;
    public final Provider secureStorageProvider;

    public AppConfigProvider(Provider provider, Provider provider2) {
        this.configRepositoryProvider = provider;
        this.secureStorageProvider = provider2;
    }

    @Override
    public final Object get() {
        // Each call resolves both providers and builds a fresh instance, since nothing is cached
        // here. A null result makes checkNotNullFromProvides throw.
        return (AppConfig) Preconditions.checkNotNullFromProvides(new ConfigHolder((ConfigRepository) this.configRepositoryProvider.get(), (SecureStorage) this.secureStorageProvider.get()));
    }
}
