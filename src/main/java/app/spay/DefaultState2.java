/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class DefaultState2 extends AbstractState {
    public static final DefaultState2 INSTANCE = new DefaultState2();
}
