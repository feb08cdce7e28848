/*
 * Singleton holder class with no fields or methods apart from INSTANCE.
 */
package app.spay;

public final class DefaultHolderG {
    public static final DefaultHolderG INSTANCE = new DefaultHolderG();
}
