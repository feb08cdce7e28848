/*
 * Singleton marker event with no fields, shared through INSTANCE.
 */
package app.spay;

public final class SuccessState extends TimerEvent {
    public static final SuccessState INSTANCE = new SuccessState();
}
