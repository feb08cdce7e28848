package app.spay;

/**
 * Each get call builds a new QemuPropertyReader.
 */
public final class ImageLoaderProvider2 implements c8.d_2 {
    @Override
    public final Object get() {
        return (QemuPropertyReader) c8.j_2.e(new QemuPropertyReader());
    }
}
