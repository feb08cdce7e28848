/*
 * ScreenState with no fields, exposed as one shared INSTANCE object.
 */
package app.spay;

public final class DefaultState extends ScreenState {
    public static final DefaultState INSTANCE = new DefaultState();
}
