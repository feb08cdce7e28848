/*
 * Singleton marker status with no fields, shared through INSTANCE.
 */
package app.spay;

public final class ClosedState extends BaseStatus {
    public static final ClosedState INSTANCE = new ClosedState();
}
