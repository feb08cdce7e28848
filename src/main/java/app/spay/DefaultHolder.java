/*
 * Singleton subclass of SpayAbstractBase that declares no members of its own.
 */
package app.spay;

public final class DefaultHolder extends SpayAbstractBase {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
