/*
 * Dagger factory that creates a new ViewModelStateHolder on each get() and supplies it as a
 * StateStore.
 */
package app.spay;

public final class ConfigProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        ViewModelStateHolder stateHolder = new ViewModelStateHolder();
        return (StateStore) dagger.internal.Preconditions.checkNotNullFromProvides(stateHolder);
    }
}
