package app.spay;

import java.util.Map;

public final class MapRegistryFactory implements dagger.internal.Factory {
    public final dagger.internal.MapProviderFactory mapProvider;

    public MapRegistryFactory(dagger.internal.MapProviderFactory mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public final Object get() {
        // The map provider must also be a javax.inject.Provider, or this cast throws.
        Map map = (Map) ((javax.inject.Provider) mapProvider).get();
        return new MapRegistry(map);
    }
}
