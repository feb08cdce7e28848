/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class FallbackState extends AbstractStub {
    public static final FallbackState INSTANCE = new FallbackState();
}
