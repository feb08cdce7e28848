/*
 * Singleton marker state with no fields, shared through INSTANCE.
 */
package app.spay;

public final class ReadyState extends BaseState {
    public static final ReadyState INSTANCE = new ReadyState();
}
