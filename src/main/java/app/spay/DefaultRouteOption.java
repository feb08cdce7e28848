package app.spay;

/**
 * Empty RouteOption subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultRouteOption extends RouteOption {

    public static final DefaultRouteOption INSTANCE = new DefaultRouteOption();
}
