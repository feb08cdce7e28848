package app.spay;

/**
 * Empty CardOption subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultCardOption extends CardOption {

    public static final DefaultCardOption INSTANCE = new DefaultCardOption();
}
