package app.spay;

/**
 * Empty HolderContract implementation that is used through a shared INSTANCE singleton.
 */
public final class DefaultLogger implements HolderContract {

    public static final DefaultLogger INSTANCE = new DefaultLogger();
}
