/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class ErrorState extends AbstractStub {
    public static final ErrorState INSTANCE = new ErrorState();
}
