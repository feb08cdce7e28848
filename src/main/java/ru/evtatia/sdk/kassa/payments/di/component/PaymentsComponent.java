/*
 * Builds the payment-flow dependency graph on top of a TestComponent. The constructor wraps the
 * payment and UI parameters in InstanceFactory and wraps each module-backed provider in
 * DoubleCheck.provider, which creates its value on the first get and returns that same value
 * afterwards. Earlier providers are fed into later ones. The four screen components (tokenize,
 * user auth, payment auth, unbind) are assembled last from those providers. createViewModelFactory
 * then puts them in a string-keyed map behind one ViewModelKeyedFactory. All wiring happens in the
 * constructor, so every field is set before createViewModelFactory can run.
 */
package ru.evtatia.sdk.kassa.payments.di.component;

import androidx.lifecycle.ViewModelKeyedFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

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

public final class PaymentsComponent {

    /**
     * Supplies the shared app-wide providers (context, test parameters, storage, host, clock and
     * others) that nearly every provider below draws on. Its constructor assigns all of them, so
     * it must be fully built before this one runs.
     */
    public final TestComponent rootComponent;
    public final UiParameters uiParameters;
    public final PaymentParameters paymentParameters;
    public final Provider userAuthFactory;
    public final Provider contractInteractorProvider;
    public final Factory paymentParametersHolder;
    public final Provider checkoutProvider;
    /**
     * Holds a PaymentsModule built from the CoreModule parameter, not from the CheckoutModule
     * parameter of the same name. It goes into PaymentsModuleScope and UserAuthComponent.
     */
    public final PaymentsModule checkoutModule;
    public final Provider userAuthViewModel;
    public final Provider paymentAuthViewModel;
    public final Provider tokenizeRepository;
    public final Provider holidayViewModel;
    public final Provider unbindInteractor;
    public final Factory paymentScope;
    public final Factory contractViewModel;
    public final Provider tokenizeViewModel;
    public final Provider tokenizeRepositoryTemp;
    public final TokenizeComponent tokenizeComponent;
    public final UserAuthComponent userAuthComponent;
    public final Provider paymentAuthRepository;
    public final Provider paymentAuthUseCase;
    public final Provider paymentAuthInteractor;
    public final Provider paymentAuthSessionUseCase;
    public final Provider paymentAuthSessionInteractor;
    public final PaymentAuthComponent paymentAuthComponent;
    public final Provider unbindProvider;
    public final UnbindComponent unbindComponent;

    /**
     * Statements run in dependency order, with each provider created after the ones it takes. Java
     * rejects reading a local, or a blank final field of this object, before it is assigned. A
     * reordering that breaks this order therefore fails to compile.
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
        // Built first because contractInteractorProvider, the local contractInteractor and
        // tokenizeViewModel all take it. Because it is wrapped by DoubleCheck, all three share the
        // one instance it creates.
        userAuthFactory = DoubleCheck.provider(new UserAuthFactoryProvider(userAuthModule, rootComponent.testParametersProvider, rootComponent.tokenizeProvider));
        contractInteractorProvider = DoubleCheck.provider(new UserAuthProvider(userAuthModule, rootComponent.paymentProvider, userAuthFactory));
        // InstanceFactory returns the same PaymentParameters object on every get, so it needs no
        // DoubleCheck. Dagger's InstanceFactory.create throws NullPointerException on null, so
        // paymentParameters must not be null.
        paymentParametersHolder = InstanceFactory.create(paymentParameters);
        checkoutProvider = DoubleCheck.provider(new CheckoutInteractorModule(checkoutModule, rootComponent.contextProvider, paymentParametersHolder, rootComponent.testParametersProvider, rootComponent.pollerProvider, rootComponent.checkoutProvider, rootComponent.dataProvider));
        // Kept local because its only consumer is the PaymentsModule built on the next line.
        Provider paymentOptionProvider = DoubleCheck.provider(new PaymentOptionModule(profileModule, rootComponent.dataProvider, rootComponent.testParametersProvider));
        this.checkoutModule = new PaymentsModule(configurationModule, paymentParametersHolder, checkoutProvider, rootComponent.cryptoProvider, paymentOptionProvider, rootComponent.paymentProvider, rootComponent.hostProvider, rootComponent.clockProvider);
        userAuthViewModel = DoubleCheck.provider(new UserAuthViewModelProvider(userAuthModule));
        paymentAuthViewModel = DoubleCheck.provider(new PaymentAuthViewModelProvider(paymentAuthModule, rootComponent.testParametersProvider, rootComponent.tokenizeProvider));
        // Takes paymentAuthViewModel, so that provider must be built first. This repository is
        // used only by AuthenticationApiProvider, whose result is stored as tokenizeRepository.
        Provider contractRepository = DoubleCheck.provider(new ContractRepositoryProvider(contractModule, rootComponent.contextProvider, rootComponent.walletProvider, rootComponent.paymentProvider, rootComponent.tokenizeProvider, paymentAuthViewModel, rootComponent.schedulerProvider, paymentParametersHolder, rootComponent.gatewayProvider, rootComponent.gatewayAltProvider, rootComponent.serviceProvider, rootComponent.gatewayConfigProvider, rootComponent.hostProvider));
        tokenizeRepository = DoubleCheck.provider(new AuthenticationApiProvider(contractModule, contractRepository));
        holidayViewModel = DoubleCheck.provider(new HolidayViewModel(contractInteractorsModule, rootComponent.contextProvider, paymentParametersHolder));
        unbindInteractor = DoubleCheck.provider(new UnbindInteractorProvider(unbindModule, rootComponent.testParametersProvider, rootComponent.dataProvider));
        // walletModule and dataModule are plain instances, not DoubleCheck providers, and are
        // passed only into PaymentsModuleScope.
        WalletModule walletModule = new WalletModule(configurationModule, unbindInteractor, rootComponent.hostProvider);
        DataModule dataModule = new DataModule(configurationModule, rootComponent.checkoutProvider);
        // Arguments bind to PaymentsModuleScope's slots by position, not by name. For example,
        // paymentParametersHolder fills its contextProvider, rootComponent.storageProvider fills
        // its checkoutProvider, contractInteractorProvider fills its checkoutFactory and
        // rootComponent.clockProvider fills its walletProvider.
        PaymentsModuleScope paymentsModuleScope = new PaymentsModuleScope(this.checkoutModule, paymentParametersHolder, rootComponent.storageProvider, contractInteractorProvider, userAuthViewModel, tokenizeRepository, holidayViewModel, walletModule, rootComponent.clockProvider, dataModule, rootComponent.checkoutProvider, rootComponent.contextProvider);
        // The single PaymentScopeProvider is wrapped in InstanceFactory, so every get of
        // paymentScope returns that same object.
        paymentScope = InstanceFactory.create(new PaymentScopeProvider(paymentsModuleScope));
        Provider userAuthInteractor = DoubleCheck.provider(new UserAuthInteractorProvider(userAuthModule, rootComponent.contextProvider, rootComponent.walletProvider));
        // Built from userAuthFactory and the userAuthInteractor created on the line before. It is
        // used only by the PaymentRetryDependencies below.
        Provider contractInteractor = DoubleCheck.provider(new ContractInteractorProvider(contractModule, rootComponent.hostProvider, userAuthFactory, userAuthInteractor, rootComponent.tokenizeProvider));
        // PaymentRetryState and its PaymentRetryDependencies of twelve providers are created
        // eagerly when this constructor runs, not on the first get. InstanceFactory then returns
        // that one object on every get.
        contractViewModel = InstanceFactory.create(new PaymentRetryState(new PaymentRetryDependencies(rootComponent.contextProvider, contractInteractor, paymentParametersHolder, tokenizeRepository, rootComponent.storageProvider, contractInteractorProvider, holidayViewModel, rootComponent.hostProvider, rootComponent.tokenizeProvider, userAuthViewModel, rootComponent.clockProvider, rootComponent.checkoutProvider)));
        // Kept local because its only consumer is TokenizeViewModelProvider on the next line,
        // which also takes userAuthFactory and paymentAuthViewModel.
        Provider contractFactoryGroup = DoubleCheck.provider(new ParamsModule(contractModule, rootComponent.testParametersProvider, paymentParametersHolder, rootComponent.networkClientProvider, rootComponent.dataProvider, paymentAuthViewModel, rootComponent.schedulerProvider));
        tokenizeViewModel = DoubleCheck.provider(new TokenizeViewModelProvider(tokenizeModule, rootComponent.hostProvider, contractFactoryGroup, userAuthFactory, paymentAuthViewModel));
        // Built before TokenizeComponent because that component takes it along with
        // tokenizeViewModel.
        tokenizeRepositoryTemp = DoubleCheck.provider(new TokenizeRepositoryModule(confirmationModule, rootComponent.storageProvider, contractInteractorProvider, userAuthViewModel));
        // uiParameters reaches the dependency graph only here, passed through InstanceFactory.create to
        // TokenizeComponent. No other component takes it.
        tokenizeComponent = new TokenizeComponent(tokenizeModule, tokenizeViewModel, rootComponent.storageProvider, tokenizeRepositoryTemp, paymentParametersHolder, InstanceFactory.create(uiParameters), rootComponent.tokenizeProvider, contractInteractorProvider, userAuthViewModel);
        // The user-auth chain runs from session to use case to UserAuthComponent, and each step
        // takes the provider from the step before.
        Provider userAuthSession = DoubleCheck.provider(new UserAuthSessionProvider(userAuthModule, rootComponent.contextProvider, paymentParametersHolder, rootComponent.walletProvider));
        Provider userAuthUseCase = DoubleCheck.provider(new UserAuthUseCaseProvider(userAuthModule, userAuthSession));
        userAuthComponent = new UserAuthComponent(userAuthModule, rootComponent.storageProvider, paymentParametersHolder, rootComponent.schedulerProvider, rootComponent.paymentProvider, rootComponent.tokenizeProvider, this.checkoutModule, userAuthUseCase, rootComponent.hostProvider);
        // In the payment-auth chain, the state provider feeds the repository, and both use cases
        // take that repository. Because paymentAuthRepository is a DoubleCheck provider, both use
        // cases receive the same repository instance from get. Each use case feeds its own
        // interactor, and both interactors go into PaymentAuthComponent.
        Provider paymentAuthState = DoubleCheck.provider(new PaymentAuthStateProvider(paymentAuthModule, rootComponent.walletProvider, rootComponent.resourceProvider, rootComponent.sbpUiProvider));
        paymentAuthRepository = DoubleCheck.provider(new PaymentAuthRepositoryProvider(paymentAuthModule, rootComponent.networkClientProvider, rootComponent.schedulerProvider, paymentAuthState));
        paymentAuthUseCase = DoubleCheck.provider(new PaymentAuthUseCaseProvider(paymentAuthModule, rootComponent.testParametersProvider, paymentAuthRepository));
        paymentAuthInteractor = DoubleCheck.provider(new PaymentAuthInteractorProvider(paymentAuthModule, paymentAuthUseCase));
        paymentAuthSessionUseCase = DoubleCheck.provider(new PaymentAuthSessionUseCaseProvider(paymentAuthModule, rootComponent.testParametersProvider, paymentAuthRepository));
        paymentAuthSessionInteractor = DoubleCheck.provider(new PaymentAuthSessionInteractorProvider(paymentAuthModule, paymentAuthSessionUseCase, rootComponent.paymentProvider, paymentAuthViewModel, rootComponent.pollerProvider));
        paymentAuthComponent = new PaymentAuthComponent(paymentAuthModule, paymentAuthInteractor, paymentAuthSessionInteractor, rootComponent.storageProvider);
        // unbindInteractor was built earlier for WalletModule. UnbindProvider reuses that same
        // DoubleCheck provider, so both share one interactor instance.
        unbindProvider = DoubleCheck.provider(new UnbindProvider(unbindModule, unbindInteractor, rootComponent.hostProvider));
        unbindComponent = new UnbindComponent(unbindModule, rootComponent.storageProvider, unbindProvider);
    }

    /**
     * Creates the view model factory for the payment flow screens, keyed by screen.
     *
     * @return the view model factory
     */
    public final androidx.lifecycle.ViewModelProvider.Factory createViewModelFactory() {
        // The four string keys pair with the four screen components, and the 4 passed to MapBuilder.newMapBuilder
        // equals the number of entries added. Update both together.
        Map map = MapBuilder.newMapBuilder(4)
                .put("TOKENIZE", tokenizeComponent)
                .put("MoneyAuth", userAuthComponent)
                .put("PAYMENT_AUTH", paymentAuthComponent)
                .put("UNBIND_CARD", unbindComponent)
                .build();
        // Each call builds a new map and a new ViewModelKeyedFactory. The four components in the
        // map are the ones the constructor created once, so every factory returned shares their
        // providers.
        ViewModelKeyedFactory viewModelKeyedFactory = new ViewModelKeyedFactory(map);
        // The result of Preconditions.checkNotNullFromProvides is cast to the return type. A mismatch fails at run time with
        // ClassCastException, not at compile time.
        return (androidx.lifecycle.ViewModelProvider.Factory) Preconditions.checkNotNullFromProvides(viewModelKeyedFactory);
    }
}
