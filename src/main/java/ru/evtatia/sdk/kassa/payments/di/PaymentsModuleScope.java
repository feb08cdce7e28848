/*
 * Holds the modules and providers of the payment scope as public final fields, each set once by
 * the constructor from the argument in the same position. The constructor does no checks, so a
 * null argument is stored as null. PaymentsComponent builds the instance it uses and hands it to a
 * PaymentScopeProvider, which it wraps in InstanceFactory.
 */
package ru.evtatia.sdk.kassa.payments.di;

import ru.evtatia.sdk.kassa.payments.di.module.DataModule;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentsModule;
import ru.evtatia.sdk.kassa.payments.di.module.WalletModule;

public final class PaymentsModuleScope {
    public final PaymentsModule paymentsModule;
    /**
     * PaymentsComponent fills this slot with its InstanceFactory over PaymentParameters, and fills
     * paymentContextProvider with rootComponent.contextProvider. These two are the only provider
     * slots typed dagger.internal.Factory instead of javax.inject.Provider.
     */
    public final dagger.internal.Factory contextProvider;
    public final javax.inject.Provider checkoutProvider;
    public final javax.inject.Provider checkoutFactory;
    public final javax.inject.Provider checkoutSettings;
    public final javax.inject.Provider checkoutInteractor;
    public final javax.inject.Provider checkoutRepository;
    public final WalletModule walletModule;
    /**
     * PaymentsComponent passes rootComponent.clockProvider into this slot and
     * rootComponent.checkoutProvider into dataProvider. The field names therefore do not tell
     * which provider a slot holds; go by what the caller passes.
     */
    public final javax.inject.Provider walletProvider;
    public final DataModule dataModule;
    public final javax.inject.Provider dataProvider;
    public final dagger.internal.Factory paymentContextProvider;

    /**
     * Most parameters share the type javax.inject.Provider, so swapping two of them still compiles but wires the
     * wrong dependency; callers must keep this exact order.
     */
    public PaymentsModuleScope(
            PaymentsModule paymentsModule,
            dagger.internal.Factory contextProvider,
            javax.inject.Provider checkoutProvider,
            javax.inject.Provider checkoutFactory,
            javax.inject.Provider checkoutSettings,
            javax.inject.Provider checkoutInteractor,
            javax.inject.Provider checkoutRepository,
            WalletModule walletModule,
            javax.inject.Provider walletProvider,
            DataModule dataModule,
            javax.inject.Provider dataProvider,
            dagger.internal.Factory paymentContextProvider) {
        this.paymentsModule = paymentsModule;
        this.contextProvider = contextProvider;
        this.checkoutProvider = checkoutProvider;
        this.checkoutFactory = checkoutFactory;
        this.checkoutSettings = checkoutSettings;
        this.checkoutInteractor = checkoutInteractor;
        this.checkoutRepository = checkoutRepository;
        this.walletModule = walletModule;
        this.walletProvider = walletProvider;
        this.dataModule = dataModule;
        this.dataProvider = dataProvider;
        this.paymentContextProvider = paymentContextProvider;
    }
}
