/*
 * Shared single instance of a BaseAdapterItem subclass that declares nothing itself.
 */
package app.spay;

public final class SingletonAdapterItem extends BaseAdapterItem {

    public static final SingletonAdapterItem INSTANCE = new SingletonAdapterItem();
}
