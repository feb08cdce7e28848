package app.spay;

/**
 * Empty BaseAdapterItem subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultPaymentOption extends BaseAdapterItem {

    public static final DefaultPaymentOption INSTANCE = new DefaultPaymentOption();
}
