/*
 * Dagger factory that supplies the shared Sha256Hex instance rather than a new object.
 */
package app.spay;

public final class DefaultStateProvider implements dagger.internal.Factory {
    @Override
    public final Object get() {
        Sha256Hex hex = Sha256Hex.INSTANCE;
        return dagger.internal.Preconditions.checkNotNullFromProvides(hex);
    }
}
