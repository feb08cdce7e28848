package app.spay;

/**
 * Empty AbstractState subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultRetryPolicy extends AbstractState {

    public static final DefaultRetryPolicy INSTANCE = new DefaultRetryPolicy();
}
