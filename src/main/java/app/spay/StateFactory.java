/*
 * Dagger factory that, on every get, wraps the PaymentStateHolder its provider returns in a new
 * PaymentStateInteractor.
 */
package app.spay;

public final class StateFactory implements dagger.internal.Factory {

    public final PaymentStateHolderProvider provider;

    public StateFactory(PaymentStateHolderProvider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public PaymentStateInteractor get() {
        return new PaymentStateInteractor((PaymentStateHolder) this.provider.get());
    }
}
