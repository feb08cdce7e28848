/*
 * Singleton subclass of BaseMarker that adds no fields or methods.
 */
package app.spay;

public final class DefaultHolderC extends BaseMarker {
    public static final DefaultHolderC INSTANCE = new DefaultHolderC();
}
