package app.spay;

/**
 * Empty AbstractState subclass that is used through a shared INSTANCE singleton.
 */
public final class DefaultWalletOption extends AbstractState {

    public static final DefaultWalletOption INSTANCE = new DefaultWalletOption();
}
