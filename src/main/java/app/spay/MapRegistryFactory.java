package app.spay;

import java.util.Map;

public final class MapRegistryFactory implements c8.d_2 {
    public final c8.i_2 mapProvider;

    public MapRegistryFactory(c8.i_2 mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public final Object get() {
        // The map provider must also be a g9.a_2, or this cast throws.
        Map map = (Map) ((g9.a_2) mapProvider).get();
        return new MapRegistry(map);
    }
}
