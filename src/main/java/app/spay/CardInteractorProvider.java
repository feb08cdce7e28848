/*
 * Dagger factory that builds a new CardInteractor on each get from the payment state holder and
 * SdkComponent supplied by its two providers.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardInteractorProvider implements Factory {
    public final PaymentStateHolderFactory featureStoreProvider;
    public final Provider eventChannelProvider;

    public CardInteractorProvider(PaymentStateHolderFactory featureStoreProvider, Provider eventChannelProvider) {
        this.featureStoreProvider = featureStoreProvider;
        this.eventChannelProvider = eventChannelProvider;
    }

    @Override
    public final Object get() {
        // The second provider's value is cast to SdkComponent, so it must supply one, and
        // checkNotNullFromProvides rejects a null interactor.
        return (CardInteractor) Preconditions.checkNotNullFromProvides(new CardInteractor(
                (PaymentStateHolder) this.featureStoreProvider.get(),
                (SdkComponent) this.eventChannelProvider.get()));
    }
}
