/*
 * Singleton implementation of HolderContract that declares nothing besides INSTANCE.
 */
package app.spay;

public final class ZeroHolderG implements HolderContract {
    public static final ZeroHolderG INSTANCE = new ZeroHolderG();
}
