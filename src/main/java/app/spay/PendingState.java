/*
 * Singleton marker stage with no fields, shared through INSTANCE.
 */
package app.spay;

public final class PendingState extends Stage {
    public static final PendingState INSTANCE = new PendingState();
}
