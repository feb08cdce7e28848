/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class PausedState extends PlaceholderBase {
    public static final PausedState INSTANCE = new PausedState();
}
