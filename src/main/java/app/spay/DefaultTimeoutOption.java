package app.spay;

/**
 * Empty CardOption subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultTimeoutOption extends CardOption {

    public static final DefaultTimeoutOption INSTANCE = new DefaultTimeoutOption();
}
