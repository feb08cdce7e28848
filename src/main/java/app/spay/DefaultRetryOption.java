package app.spay;

/**
 * Empty AbstractHolder subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultRetryOption extends AbstractHolder {

    public static final DefaultRetryOption INSTANCE = new DefaultRetryOption();
}
