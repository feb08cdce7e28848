package app.spay;

/**
 * Empty PaymentPayload subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultPollOption extends PaymentPayload {

    public static final DefaultPollOption INSTANCE = new DefaultPollOption();
}
