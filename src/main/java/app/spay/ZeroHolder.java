/*
 * Singleton implementation of HolderContract with no members beyond INSTANCE.
 */
package app.spay;

public final class ZeroHolder implements HolderContract {
    public static final ZeroHolder INSTANCE = new ZeroHolder();
}
