package ru.evtatia.sdk.kassa.payments.di;

import ru.evtatia.sdk.kassa.payments.di.module.DataModule;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentsModule;
import ru.evtatia.sdk.kassa.payments.di.module.WalletModule;

/**
 * Holds the module instances and providers for one payment scope in a single object, so they can
 * be handed to PaymentScopeProvider as one argument. Fields are set once in the constructor and
 * never checked for null.
 */
public final class PaymentsModuleScope {
    public final PaymentsModule paymentsModule;
    public final c8.d_2 contextProvider;
    public final g9.a_2 checkoutProvider;
    public final g9.a_2 checkoutFactory;
    public final g9.a_2 checkoutSettings;
    public final g9.a_2 checkoutInteractor;
    public final g9.a_2 checkoutRepository;
    public final WalletModule walletModule;
    public final g9.a_2 walletProvider;
    public final DataModule dataModule;
    public final g9.a_2 dataProvider;
    public final c8.d_2 paymentContextProvider;

    /**
     * Most parameters share the type g9.a_2, so swapping two of them still compiles but wires the
     * wrong dependency; callers must keep this exact order.
     */
    public PaymentsModuleScope(
            PaymentsModule paymentsModule,
            c8.d_2 contextProvider,
            g9.a_2 checkoutProvider,
            g9.a_2 checkoutFactory,
            g9.a_2 checkoutSettings,
            g9.a_2 checkoutInteractor,
            g9.a_2 checkoutRepository,
            WalletModule walletModule,
            g9.a_2 walletProvider,
            DataModule dataModule,
            g9.a_2 dataProvider,
            c8.d_2 paymentContextProvider) {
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
