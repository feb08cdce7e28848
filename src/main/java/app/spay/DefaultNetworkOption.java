package app.spay;

/**
 * Empty NetworkOption implementation that is used through a shared INSTANCE singleton.
 */
public final class DefaultNetworkOption implements NetworkOption {

    public static final DefaultNetworkOption INSTANCE = new DefaultNetworkOption();
}
