/*
 * Dagger factory that, on every get, wraps the provider's PaymentStateHolder in a new
 * NullEventHandler.
 */
package app.spay;

public final class UserStateFactory implements dagger.internal.Factory {
    public final PaymentStateHolderProvider provider;

    public UserStateFactory(PaymentStateHolderProvider provider) {
        this.provider = provider;
    }

    @Override
    public NullEventHandler get() {
        return new NullEventHandler((PaymentStateHolder) this.provider.get());
    }
}
