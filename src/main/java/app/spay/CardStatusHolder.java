/*
 * Singleton Stage subclass that has no fields or methods of its own.
 */
package app.spay;

public final class CardStatusHolder extends Stage {
    public static final CardStatusHolder INSTANCE = new CardStatusHolder();
}
