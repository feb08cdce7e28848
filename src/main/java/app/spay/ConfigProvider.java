package app.spay;

/**
 * Each call builds a new ViewModelStateHolder and exposes it as a StateStore.
 */
public final class ConfigProvider implements c8.d_2 {
    @Override
    public final Object get() {
        ViewModelStateHolder stateHolder = new ViewModelStateHolder();
        return (StateStore) c8.j_2.e(stateHolder);
    }
}
