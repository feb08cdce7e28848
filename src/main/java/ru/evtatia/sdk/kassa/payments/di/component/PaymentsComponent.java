package ru.evtatia.sdk.kassa.payments.di.component;

import androidx.lifecycle.ViewModelKeyedFactory;

import c8.c_2;
import c8.d_2;
import c8.e_2;
import c8.g_2;
import c8.j_2;
import c8.k_2;

import java.util.Map;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.contract.PaymentRetryState;
import ru.evtatia.sdk.kassa.payments.contract.PaymentRetryDependencies;
import ru.evtatia.sdk.kassa.payments.contract.di.AuthenticationApiProvider;
import ru.evtatia.sdk.kassa.payments.contract.di.ContractInteractorProvider;
import ru.evtatia.sdk.kassa.payments.contract.di.ContractModule;
import ru.evtatia.sdk.kassa.payments.contract.di.ContractRepositoryProvider;
import ru.evtatia.sdk.kassa.payments.contract.di.ParamsModule;
import ru.evtatia.sdk.kassa.payments.di.PaymentScopeProvider;
import ru.evtatia.sdk.kassa.payments.di.PaymentsModuleScope;
import ru.evtatia.sdk.kassa.payments.di.module.CheckoutInteractorModule;
import ru.evtatia.sdk.kassa.payments.di.module.ConfirmationModule;
import ru.evtatia.sdk.kassa.payments.di.module.CoreModule;
import ru.evtatia.sdk.kassa.payments.di.module.TokenizeRepositoryModule;
import ru.evtatia.sdk.kassa.payments.di.module.HolidayModule;
import ru.evtatia.sdk.kassa.payments.di.module.HolidayViewModel;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentOptionModule;
import ru.evtatia.sdk.kassa.payments.di.module.CheckoutModule;
import ru.evtatia.sdk.kassa.payments.di.module.DataModule;
import ru.evtatia.sdk.kassa.payments.di.module.PaymentsModule;
import ru.evtatia.sdk.kassa.payments.di.module.ProfileModule;
import ru.evtatia.sdk.kassa.payments.di.module.WalletModule;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthComponent;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthInteractorProvider;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthModule;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthRepositoryProvider;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthSessionInteractorProvider;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthSessionUseCaseProvider;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthStateProvider;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthUseCaseProvider;
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthViewModelProvider;
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeModule;
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeComponent;
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeViewModelProvider;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindComponent;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindInteractorProvider;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindModule;
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindProvider;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthComponent;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthFactoryProvider;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthInteractorProvider;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthModule;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthProvider;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthSessionProvider;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthUseCaseProvider;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthViewModelProvider;

/**
 * Per-payment dependency graph built on top of TestComponent. It reads that component's provider
 * fields, so the root component must be fully constructed before this one.
 */
public final class PaymentsComponent {

    public final TestComponent rootComponent;
    public final UiParameters uiParameters;
    public final PaymentParameters paymentParameters;
    public final k_2 userAuthFactory;
    public final k_2 contractInteractorProvider;
    public final d_2 paymentParametersHolder;
    public final k_2 checkoutProvider;
    public final PaymentsModule checkoutModule;
    public final k_2 userAuthViewModel;
    public final k_2 paymentAuthViewModel;
    public final k_2 tokenizeRepository;
    public final k_2 holidayViewModel;
    public final k_2 unbindInteractor;
    public final d_2 paymentScope;
    public final d_2 contractViewModel;
    public final k_2 tokenizeViewModel;
    public final k_2 tokenizeRepositoryTemp;
    public final TokenizeComponent tokenizeComponent;
    public final UserAuthComponent userAuthComponent;
    public final k_2 paymentAuthRepository;
    public final k_2 paymentAuthUseCase;
    public final k_2 paymentAuthInteractor;
    public final k_2 paymentAuthSessionUseCase;
    public final k_2 paymentAuthSessionInteractor;
    public final PaymentAuthComponent paymentAuthComponent;
    public final k_2 unbindProvider;
    public final UnbindComponent unbindComponent;

    /**
     * Statements follow dependency order: each provider is built only from fields and locals
     * assigned above it. Java rejects reading a final field or local before assignment, so a line
     * can move only as far as its inputs allow.
     */
    public PaymentsComponent(
            TestComponent rootComponent,
            TokenizeModule tokenizeModule,
            HolidayModule contractInteractorsModule,
            ContractModule contractModule,
            ProfileModule profileModule,
            CoreModule configurationModule,
            CheckoutModule checkoutModule,
            UserAuthModule userAuthModule,
            PaymentAuthModule paymentAuthModule,
            UnbindModule unbindModule,
            ConfirmationModule confirmationModule,
            PaymentParameters paymentParameters,
            UiParameters uiParameters) {
        this.rootComponent = rootComponent;
        this.uiParameters = uiParameters;
        this.paymentParameters = paymentParameters;
        // userAuthFactory is passed to UserAuthProvider below and later to
        // ContractInteractorProvider and TokenizeViewModelProvider, so all three are given this
        // same provider.
        userAuthFactory = c_2.d(new UserAuthFactoryProvider(userAuthModule, rootComponent.testParametersProvider, rootComponent.tokenizeProvider));
        contractInteractorProvider = c_2.d(new UserAuthProvider(userAuthModule, rootComponent.paymentProvider, userAuthFactory));
        // Most providers in this component take paymentParametersHolder rather than
        // paymentParameters, so they all read through this one holder.
        paymentParametersHolder = e_2.a(paymentParameters);
        checkoutProvider = c_2.d(new CheckoutInteractorModule(checkoutModule, rootComponent.contextProvider, paymentParametersHolder, rootComponent.testParametersProvider, rootComponent.pollerProvider, rootComponent.checkoutProvider, rootComponent.dataProvider));
        k_2 paymentOptionProvider = c_2.d(new PaymentOptionModule(profileModule, rootComponent.dataProvider, rootComponent.testParametersProvider));
        // Despite its name, this field is a PaymentsModule built from the CoreModule passed as
        // configurationModule. It is reused by PaymentsModuleScope and UserAuthComponent.
        this.checkoutModule = new PaymentsModule(configurationModule, paymentParametersHolder, checkoutProvider, rootComponent.cryptoProvider, paymentOptionProvider, rootComponent.paymentProvider, rootComponent.hostProvider, rootComponent.clockProvider);
        userAuthViewModel = c_2.d(new UserAuthViewModelProvider(userAuthModule));
        paymentAuthViewModel = c_2.d(new PaymentAuthViewModelProvider(paymentAuthModule, rootComponent.testParametersProvider, rootComponent.tokenizeProvider));
        // paymentAuthViewModel must exist before this repository because it is one of its inputs.
        // The same provider later feeds ParamsModule, TokenizeViewModelProvider and
        // PaymentAuthSessionInteractorProvider.
        k_2 contractRepository = c_2.d(new ContractRepositoryProvider(contractModule, rootComponent.contextProvider, rootComponent.walletProvider, rootComponent.paymentProvider, rootComponent.tokenizeProvider, paymentAuthViewModel, rootComponent.schedulerProvider, paymentParametersHolder, rootComponent.gatewayProvider, rootComponent.gatewayAltProvider, rootComponent.serviceProvider, rootComponent.gatewayConfigProvider, rootComponent.hostProvider));
        tokenizeRepository = c_2.d(new AuthenticationApiProvider(contractModule, contractRepository));
        holidayViewModel = c_2.d(new HolidayViewModel(contractInteractorsModule, rootComponent.contextProvider, paymentParametersHolder));
        // unbindInteractor is built before WalletModule, which takes it, and is reused by
        // UnbindProvider at the end.
        unbindInteractor = c_2.d(new UnbindInteractorProvider(unbindModule, rootComponent.testParametersProvider, rootComponent.dataProvider));
        WalletModule walletModule = new WalletModule(configurationModule, unbindInteractor, rootComponent.hostProvider);
        DataModule dataModule = new DataModule(configurationModule, rootComponent.checkoutProvider);
        // Arguments bind to PaymentsModuleScope fields by position, not by name. For example,
        // paymentParametersHolder lands in contextProvider, rootComponent.storageProvider in
        // checkoutProvider, and rootComponent.contextProvider in paymentContextProvider. Keep both
        // sides in the same order when editing either one.
        PaymentsModuleScope paymentsModuleScope = new PaymentsModuleScope(this.checkoutModule, paymentParametersHolder, rootComponent.storageProvider, contractInteractorProvider, userAuthViewModel, tokenizeRepository, holidayViewModel, walletModule, rootComponent.clockProvider, dataModule, rootComponent.checkoutProvider, rootComponent.contextProvider);
        paymentScope = e_2.a(new PaymentScopeProvider(paymentsModuleScope));
        k_2 userAuthInteractor = c_2.d(new UserAuthInteractorProvider(userAuthModule, rootComponent.contextProvider, rootComponent.walletProvider));
        k_2 contractInteractor = c_2.d(new ContractInteractorProvider(contractModule, rootComponent.hostProvider, userAuthFactory, userAuthInteractor, rootComponent.tokenizeProvider));
        // PaymentRetryDependencies takes twelve providers by position. contractInteractor and
        // userAuthInteractor above exist only to feed this chain.
        contractViewModel = e_2.a(new PaymentRetryState(new PaymentRetryDependencies(rootComponent.contextProvider, contractInteractor, paymentParametersHolder, tokenizeRepository, rootComponent.storageProvider, contractInteractorProvider, holidayViewModel, rootComponent.hostProvider, rootComponent.tokenizeProvider, userAuthViewModel, rootComponent.clockProvider, rootComponent.checkoutProvider)));
        k_2 contractFactoryGroup = c_2.d(new ParamsModule(contractModule, rootComponent.testParametersProvider, paymentParametersHolder, rootComponent.networkClientProvider, rootComponent.dataProvider, paymentAuthViewModel, rootComponent.schedulerProvider));
        tokenizeViewModel = c_2.d(new TokenizeViewModelProvider(tokenizeModule, rootComponent.hostProvider, contractFactoryGroup, userAuthFactory, paymentAuthViewModel));
        tokenizeRepositoryTemp = c_2.d(new TokenizeRepositoryModule(confirmationModule, rootComponent.storageProvider, contractInteractorProvider, userAuthViewModel));
        // uiParameters reaches the dependency graph only here, passed through e_2.a to
        // TokenizeComponent. No other component takes it.
        tokenizeComponent = new TokenizeComponent(tokenizeModule, tokenizeViewModel, rootComponent.storageProvider, tokenizeRepositoryTemp, paymentParametersHolder, e_2.a(uiParameters), rootComponent.tokenizeProvider, contractInteractorProvider, userAuthViewModel);
        k_2 userAuthSession = c_2.d(new UserAuthSessionProvider(userAuthModule, rootComponent.contextProvider, paymentParametersHolder, rootComponent.walletProvider));
        k_2 userAuthUseCase = c_2.d(new UserAuthUseCaseProvider(userAuthModule, userAuthSession));
        userAuthComponent = new UserAuthComponent(userAuthModule, rootComponent.storageProvider, paymentParametersHolder, rootComponent.schedulerProvider, rootComponent.paymentProvider, rootComponent.tokenizeProvider, this.checkoutModule, userAuthUseCase, rootComponent.hostProvider);
        k_2 paymentAuthState = c_2.d(new PaymentAuthStateProvider(paymentAuthModule, rootComponent.walletProvider, rootComponent.resourceProvider, rootComponent.sbpUiProvider));
        // Both the payment auth use case and the session use case below are built from this one
        // paymentAuthRepository provider.
        paymentAuthRepository = c_2.d(new PaymentAuthRepositoryProvider(paymentAuthModule, rootComponent.networkClientProvider, rootComponent.schedulerProvider, paymentAuthState));
        paymentAuthUseCase = c_2.d(new PaymentAuthUseCaseProvider(paymentAuthModule, rootComponent.testParametersProvider, paymentAuthRepository));
        paymentAuthInteractor = c_2.d(new PaymentAuthInteractorProvider(paymentAuthModule, paymentAuthUseCase));
        paymentAuthSessionUseCase = c_2.d(new PaymentAuthSessionUseCaseProvider(paymentAuthModule, rootComponent.testParametersProvider, paymentAuthRepository));
        paymentAuthSessionInteractor = c_2.d(new PaymentAuthSessionInteractorProvider(paymentAuthModule, paymentAuthSessionUseCase, rootComponent.paymentProvider, paymentAuthViewModel, rootComponent.pollerProvider));
        paymentAuthComponent = new PaymentAuthComponent(paymentAuthModule, paymentAuthInteractor, paymentAuthSessionInteractor, rootComponent.storageProvider);
        unbindProvider = c_2.d(new UnbindProvider(unbindModule, unbindInteractor, rootComponent.hostProvider));
        unbindComponent = new UnbindComponent(unbindModule, rootComponent.storageProvider, unbindProvider);
    }

    /**
     * Creates the view model factory for the payment flow screens, keyed by screen.
     *
     * @return the view model factory
     */
    public final androidx.lifecycle.c0_2.c_2 createViewModelFactory() {
        // The four string keys pair with the four screen components, and the 4 passed to g_2.b
        // equals the number of entries added. Update both together.
        Map map = g_2.b(4)
                .c("TOKENIZE", tokenizeComponent)
                .c("MoneyAuth", userAuthComponent)
                .c("PAYMENT_AUTH", paymentAuthComponent)
                .c("UNBIND_CARD", unbindComponent)
                .a();
        ViewModelKeyedFactory viewModelKeyedFactory = new ViewModelKeyedFactory(map);
        // The result of j_2.e is cast to the return type. A mismatch fails at run time with
        // ClassCastException, not at compile time.
        return (androidx.lifecycle.c0_2.c_2) j_2.e(viewModelKeyedFactory);
    }
}
