/*
 * Singleton subclass of BaseAdapterItem that declares no members of its own.
 */
package app.spay;

public final class ListHolder extends BaseAdapterItem {
    public static final ListHolder INSTANCE = new ListHolder();
}
