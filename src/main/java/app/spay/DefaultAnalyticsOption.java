package app.spay;

/**
 * Empty TimerEvent subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultAnalyticsOption extends TimerEvent {

    public static final DefaultAnalyticsOption INSTANCE = new DefaultAnalyticsOption();
}
