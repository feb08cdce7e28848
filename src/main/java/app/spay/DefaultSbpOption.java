package app.spay;

/**
 * Empty RouteOption subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultSbpOption extends RouteOption {

    public static final DefaultSbpOption INSTANCE = new DefaultSbpOption();
}
