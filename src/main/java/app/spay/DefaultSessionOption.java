package app.spay;

/**
 * Empty TimerEvent subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultSessionOption extends TimerEvent {

    public static final DefaultSessionOption INSTANCE = new DefaultSessionOption();
}
