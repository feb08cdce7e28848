package app.spay;

/**
 * Empty AbstractHolder subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultCacheOption extends AbstractHolder {

    public static final DefaultCacheOption INSTANCE = new DefaultCacheOption();
}
