/*
 * Dagger factory that builds a new OrderScreenFlowHandler on each get from eight provided
 * dependencies. Four come from concrete factory types (cards repository, card interactor, status
 * and bonuses) and four from plain providers, and no null check is made on the result.
 */
package app.spay;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenModelProvider implements Factory {
    public final ListOfCardsRepositoryFactory analyticsProvider;
    public final StatusProvider configStoreProvider;
    public final CardInteractorProvider stateProvider;
    public final BonusesInteractorProvider resultHandlerProvider;
    public final Provider eventChannelProvider;
    public final Provider analyticsProvider2;
    public final Provider configStoreProvider2;
    public final Provider storageProvider;

    /**
     * The parameter order differs from the field declaration order, with stateProvider before
     * configStoreProvider, so generated call sites must pass the arguments in this order.
     */
    public ScreenModelProvider(
            ListOfCardsRepositoryFactory analyticsProvider,
            CardInteractorProvider stateProvider,
            StatusProvider configStoreProvider,
            BonusesInteractorProvider resultHandlerProvider,
            Provider eventChannelProvider,
            Provider analyticsProvider2,
            Provider configStoreProvider2,
            Provider storageProvider) {

        this.analyticsProvider = analyticsProvider;
        this.stateProvider = stateProvider;
        this.configStoreProvider = configStoreProvider;
        this.resultHandlerProvider = resultHandlerProvider;
        this.eventChannelProvider = eventChannelProvider;
        this.analyticsProvider2 = analyticsProvider2;
        this.configStoreProvider2 = configStoreProvider2;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // The arguments follow the handler's constructor: cards repository, card interactor,
        // payment repository from configStoreProvider, bonuses state, SdkComponent, mapper from
        // analyticsProvider2, wallet repository from configStoreProvider2 and Feature from
        // storageProvider. Because stateProvider is a CardInteractorProvider, each call also
        // builds a fresh CardInteractor.
        return new OrderScreenFlowHandler(
                (ListOfCardsRepository) analyticsProvider.get(),
                (CardInteractor) stateProvider.get(),
                (PaymentRepository) configStoreProvider.get(),
                (BonusesPaymentState) resultHandlerProvider.get(),
                (SdkComponent) eventChannelProvider.get(),
                (PaymentDataMapper) analyticsProvider2.get(),
                (WalletRepository) configStoreProvider2.get(),
                (Feature) storageProvider.get());
    }
}
