/*
 * IllegalStateException with a fixed message, thrown through one shared INSTANCE when a view
 * binding is absent.
 */
package app.spay;

public final class ViewBindingAccessException extends IllegalStateException {

    public static final ViewBindingAccessException INSTANCE = new ViewBindingAccessException();

    public ViewBindingAccessException() {
        super("Trying to access viewBinding outside of lifecycle");
    }
}
