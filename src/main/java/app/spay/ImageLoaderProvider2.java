/*
 * Dagger factory that supplies a new QemuPropertyReader on each get().
 */
package app.spay;

public final class ImageLoaderProvider2 implements dagger.internal.Factory {
    @Override
    public final Object get() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(new QemuPropertyReader());
    }
}
