package app.spay;

/**
 * Empty ErrorPolicy implementation that is used through a shared INSTANCE singleton.
 */
public final class DefaultErrorPolicy implements ErrorPolicy {

    public static final DefaultErrorPolicy INSTANCE = new DefaultErrorPolicy();
}
