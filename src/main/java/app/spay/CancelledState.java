/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class CancelledState extends AbstractStub {
    public static final CancelledState INSTANCE = new CancelledState();
}
