package ru.evtatia.sdk.kassa.payments.di.component;

import android.content.Context;

import c8.c_2;
import c8.d_2;
import c8.e_2;
import c8.k_2;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.TestParameters;
import ru.evtatia.sdk.kassa.payments.config.ConfigParamsModule;
import ru.evtatia.sdk.kassa.payments.config.ConfigParamsModuleProvider;
import ru.evtatia.sdk.kassa.payments.di.module.AppLoggerProvider;
import ru.evtatia.sdk.kassa.payments.di.module.AppModule;
import ru.evtatia.sdk.kassa.payments.di.module.ApiModule;
import ru.evtatia.sdk.kassa.payments.di.module.BankModule;
import ru.evtatia.sdk.kassa.payments.di.module.CacheModule;
import ru.evtatia.sdk.kassa.payments.di.module.ClientModule;
import ru.evtatia.sdk.kassa.payments.di.module.ClockModule;
import ru.evtatia.sdk.kassa.payments.di.module.ConfigModule;
import ru.evtatia.sdk.kassa.payments.di.module.ConfigurationModule;
import ru.evtatia.sdk.kassa.payments.di.module.ContextModuleProvider;
import ru.evtatia.sdk.kassa.payments.di.module.CryptoModule;
import ru.evtatia.sdk.kassa.payments.di.module.DataProviderModule;
import ru.evtatia.sdk.kassa.payments.di.module.DataSourceModule;
import ru.evtatia.sdk.kassa.payments.di.module.DispatcherModule;
import ru.evtatia.sdk.kassa.payments.di.module.GatewayAltModule;
import ru.evtatia.sdk.kassa.payments.di.module.GatewayConfigModule;
import ru.evtatia.sdk.kassa.payments.di.module.GatewayModule;
import ru.evtatia.sdk.kassa.payments.di.module.GatewayProviderModule;
import ru.evtatia.sdk.kassa.payments.di.module.HostModule;
import ru.evtatia.sdk.kassa.payments.di.module.NetworkClientModule;
import ru.evtatia.sdk.kassa.payments.di.module.NetworkModule;
import ru.evtatia.sdk.kassa.payments.di.module.NetworkProviderModule;
import ru.evtatia.sdk.kassa.payments.di.module.OnboardingViewModel;
import ru.evtatia.sdk.kassa.payments.di.module.OrderThankYouFactory;
import ru.evtatia.sdk.kassa.payments.di.module.OrganizationListViewModel;
import ru.evtatia.sdk.kassa.payments.di.module.PollerModule;
import ru.evtatia.sdk.kassa.payments.di.module.RegionsViewModel;
import ru.evtatia.sdk.kassa.payments.di.module.ResourceModule;
import ru.evtatia.sdk.kassa.payments.di.module.ResourceProviderModule;
import ru.evtatia.sdk.kassa.payments.di.module.SbpConfigModule;
import ru.evtatia.sdk.kassa.payments.di.module.SbpUiModule;
import ru.evtatia.sdk.kassa.payments.di.module.ServiceProvider;
import ru.evtatia.sdk.kassa.payments.di.module.SettingsModule;
import ru.evtatia.sdk.kassa.payments.di.module.StorageModule;
import ru.evtatia.sdk.kassa.payments.di.module.TokenModule;
import ru.evtatia.sdk.kassa.payments.di.module.TokenizeProviderModule;
import ru.evtatia.sdk.kassa.payments.di.module.WalletConfigModule;

/**
 * Root dependency graph. PaymentsComponent and SbpComponent read its public provider fields
 * directly, so renaming or removing a field breaks them. Every field is assigned once, in the
 * constructor.
 */
public final class TestComponent {

    public final Context context;
    public final TestParameters testParameters;
    public final AppModule appModule;
    public final d_2 contextProvider;
    public final k_2 contextModuleProvider;
    public final k_2 networkProvider;
    public final d_2 testParametersProvider;
    public final k_2 tokenProvider;
    public final k_2 settingsProvider;
    public final k_2 hostProvider;
    public final k_2 clientProvider;
    public final k_2 cacheProvider;
    public final k_2 storageProvider;
    public final ConfigModule configModule;
    public final k_2 gatewayProvider;
    public final k_2 pollerProvider;
    public final k_2 serviceProvider;
    public final k_2 gatewayAltProvider;
    public final k_2 gatewayConfigProvider;
    public final k_2 tokenizeProvider;
    public final k_2 paymentProvider;
    public final k_2 sbpProvider;
    public final k_2 bankProvider;
    public final k_2 sbpUiProvider;
    public final k_2 checkoutProvider;
    public final k_2 walletProvider;
    public final d_2 secretProvider;
    public final k_2 loggerProvider;
    public final k_2 dataProvider;
    public final k_2 cryptoProvider;
    public final k_2 clockProvider;
    public final k_2 schedulerProvider;
    public final k_2 networkClientProvider;
    public final k_2 resourceProvider;

    /**
     * Assignments follow dependency order: each provider uses only fields assigned above it. Java
     * rejects reading a final field before assignment, so reordering fails to compile rather than
     * wiring a null.
     */
    public TestComponent(
            AppModule appModule,
            NetworkModule networkModule,
            ResourceModule resourceModule,
            DataSourceModule dataSourceModule,
            ConfigurationModule configurationModule,
            ApiModule apiModule,
            ConfigParamsModule configParamsModule,
            GatewayModule gatewayModule,
            OrderThankYouFactory orderThankYouFactory,
            OnboardingViewModel onboardingViewModel,
            RegionsViewModel regionsViewModel,
            Context context,
            TestParameters testParameters,
            String secretKey) {

        this.context = context;
        this.testParameters = testParameters;
        this.appModule = appModule;

        // contextProvider and testParametersProvider come from e_2.a over the raw constructor
        // arguments. Most modules below take one or both.
        this.contextProvider = e_2.a(context);
        // contextModuleProvider must precede the network, cache, storage, poller and SBP config
        // providers, which all take it.
        this.contextModuleProvider = c_2.d(new ContextModuleProvider(onboardingViewModel, contextProvider));
        this.networkProvider = c_2.d(new NetworkProviderModule(dataSourceModule, contextModuleProvider));

        testParametersProvider = e_2.a(testParameters);

        this.tokenProvider = c_2.d(new TokenModule(apiModule, contextProvider, testParametersProvider));
        this.settingsProvider = c_2.d(new SettingsModule(resourceModule));
        this.hostProvider = c_2.d(new HostModule(resourceModule, settingsProvider));
        this.clientProvider = c_2.d(new ClientModule(apiModule, contextProvider));
        this.cacheProvider = c_2.d(new CacheModule(dataSourceModule, contextModuleProvider));
        this.storageProvider = c_2.d(new StorageModule(dataSourceModule, contextModuleProvider, testParametersProvider, contextProvider));
        // configModule is kept as a plain module instance, not passed through c_2.d. It goes
        // directly to the gateway, tokenize and payment providers.
        this.configModule = new ConfigModule(networkModule, contextProvider, testParametersProvider);
        this.gatewayProvider = c_2.d(new GatewayProviderModule(gatewayModule, configModule));
        this.pollerProvider = c_2.d(new PollerModule(dataSourceModule, contextModuleProvider));
        // serviceProvider needs pollerProvider, and both gatewayAltProvider and
        // gatewayConfigProvider need gatewayProvider and serviceProvider, which fixes this order.
        this.serviceProvider = c_2.d(new ServiceProvider(gatewayModule, contextProvider, pollerProvider));
        this.gatewayAltProvider = c_2.d(new GatewayAltModule(gatewayModule, gatewayProvider, serviceProvider));
        this.gatewayConfigProvider = c_2.d(new GatewayConfigModule(gatewayModule, gatewayProvider, serviceProvider));
        // tokenizeProvider must follow both gateway providers it takes. The payment, logger and
        // resource providers below depend on it.
        this.tokenizeProvider = c_2.d(new TokenizeProviderModule(orderThankYouFactory, configModule, gatewayAltProvider, gatewayConfigProvider));
        this.paymentProvider = c_2.d(new OrganizationListViewModel(regionsViewModel, tokenizeProvider, configModule, testParametersProvider));
        this.sbpProvider = c_2.d(new SbpConfigModule(dataSourceModule, testParametersProvider, contextModuleProvider));
        this.bankProvider = c_2.d(new BankModule(configurationModule, contextProvider, testParametersProvider));
        this.sbpUiProvider = c_2.d(new SbpUiModule(apiModule));
        // checkoutProvider needs sbpProvider, bankProvider and sbpUiProvider, and walletProvider
        // in turn needs checkoutProvider.
        this.checkoutProvider = c_2.d(new ConfigParamsModuleProvider(configParamsModule, contextProvider, sbpProvider, testParametersProvider, bankProvider, sbpUiProvider));
        this.walletProvider = c_2.d(new WalletConfigModule(configurationModule, testParametersProvider, checkoutProvider));

        // secretKey is kept only through secretProvider, which reaches AppLoggerProvider and
        // ResourceProviderModule and nothing else here.
        this.secretProvider = e_2.a(secretKey);
        this.loggerProvider = c_2.d(new AppLoggerProvider(configurationModule, contextProvider, testParametersProvider, secretProvider, tokenizeProvider));

        // dataProvider must follow walletProvider and loggerProvider, which it takes.
        this.dataProvider = c_2.d(new DataProviderModule(apiModule, walletProvider, loggerProvider, sbpUiProvider));

        // From here on, providers take only modules plus the context, test parameter, settings,
        // secret and tokenize providers. They can move anywhere after those are assigned.
        this.cryptoProvider = c_2.d(new CryptoModule(resourceModule, settingsProvider));
        this.clockProvider = c_2.d(new ClockModule(resourceModule));
        this.schedulerProvider = c_2.d(new DispatcherModule(apiModule));
        this.networkClientProvider = c_2.d(new NetworkClientModule(apiModule, contextProvider));
        this.resourceProvider = c_2.d(new ResourceProviderModule(configurationModule, contextProvider, testParametersProvider, secretProvider, tokenizeProvider));
    }
}
