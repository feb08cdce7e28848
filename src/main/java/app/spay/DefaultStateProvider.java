package app.spay;

/**
 * Each call builds a new Sha256Hex instance.
 */
public final class DefaultStateProvider implements c8.d_2 {
    @Override
    public final Object get() {
        Sha256Hex hex = new Sha256Hex();
        return (Sha256Hex) c8.j_2.e(hex);
    }
}
