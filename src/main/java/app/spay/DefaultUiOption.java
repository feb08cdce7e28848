package app.spay;

/**
 * Empty TimerEvent subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultUiOption extends TimerEvent {

    public static final DefaultUiOption INSTANCE = new DefaultUiOption();
}
