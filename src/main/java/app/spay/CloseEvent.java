/*
 * UiAction with no fields, exposed as one shared INSTANCE object.
 */
package app.spay;

public final class CloseEvent extends UiAction {
    public static final CloseEvent INSTANCE = new CloseEvent();
}
