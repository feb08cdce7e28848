/*
 * Builds the root dependency graph from the app-level modules and three raw values: the Android
 * Context, TestParameters and a secret key string. The constructor wraps the raw values in
 * InstanceFactory and wraps each module-backed provider in DoubleCheck.provider, which creates its
 * value on the first get and returns that same value afterwards. Providers are created in
 * dependency order, each after the ones it takes. PaymentsComponent and SbpComponent read the
 * public fields when they build their own graphs, so this object must be constructed before either
 * of them.
 */
package ru.evtatia.sdk.kassa.payments.di.component;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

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

public final class TestComponent {

    public final Context context;
    public final TestParameters testParameters;
    public final AppModule appModule;
    public final Factory contextProvider;
    public final Provider contextModuleProvider;
    public final Provider networkProvider;
    public final Factory testParametersProvider;
    public final Provider tokenProvider;
    public final Provider settingsProvider;
    public final Provider hostProvider;
    public final Provider clientProvider;
    public final Provider cacheProvider;
    public final Provider storageProvider;
    public final ConfigModule configModule;
    public final Provider gatewayProvider;
    public final Provider pollerProvider;
    public final Provider serviceProvider;
    public final Provider gatewayAltProvider;
    public final Provider gatewayConfigProvider;
    public final Provider tokenizeProvider;
    public final Provider paymentProvider;
    public final Provider sbpProvider;
    public final Provider bankProvider;
    public final Provider sbpUiProvider;
    public final Provider checkoutProvider;
    public final Provider walletProvider;
    public final Factory secretProvider;
    public final Provider loggerProvider;
    public final Provider dataProvider;
    public final Provider cryptoProvider;
    public final Provider clockProvider;
    public final Provider schedulerProvider;
    public final Provider networkClientProvider;
    public final Provider resourceProvider;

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

        // Dagger's InstanceFactory.create throws NullPointerException on null. Context,
        // testParameters and secretKey must therefore all be non-null, or this constructor fails.
        this.context = context;
        this.testParameters = testParameters;
        this.appModule = appModule;

        // contextProvider and testParametersProvider come from InstanceFactory.create over the raw constructor
        // arguments. Most modules below take one or both.
        this.contextProvider = InstanceFactory.create(context);
        // contextModuleProvider is the Context path for the network, cache, storage, poller and
        // sbp config providers. Other modules take contextProvider directly.
        this.contextModuleProvider = DoubleCheck.provider(new ContextModuleProvider(onboardingViewModel, contextProvider));
        this.networkProvider = DoubleCheck.provider(new NetworkProviderModule(dataSourceModule, contextModuleProvider));

        // Assigned before tokenProvider because TokenModule and most later modules take it. Java
        // rejects reading this blank final field before it is assigned.
        testParametersProvider = InstanceFactory.create(testParameters);

        this.tokenProvider = DoubleCheck.provider(new TokenModule(apiModule, contextProvider, testParametersProvider));
        this.settingsProvider = DoubleCheck.provider(new SettingsModule(resourceModule));
        // hostProvider takes settingsProvider, so settings must be built first. cryptoProvider
        // later takes the same settingsProvider.
        this.hostProvider = DoubleCheck.provider(new HostModule(resourceModule, settingsProvider));
        this.clientProvider = DoubleCheck.provider(new ClientModule(apiModule, contextProvider));
        this.cacheProvider = DoubleCheck.provider(new CacheModule(dataSourceModule, contextModuleProvider));
        // storageProvider takes both context paths, contextModuleProvider and contextProvider,
        // plus the test parameters.
        this.storageProvider = DoubleCheck.provider(new StorageModule(dataSourceModule, contextModuleProvider, testParametersProvider, contextProvider));
        // configModule is kept as a plain module instance, not passed through DoubleCheck.provider. It goes
        // directly to the gateway, tokenize and payment providers.
        this.configModule = new ConfigModule(networkModule, contextProvider, testParametersProvider);
        // The gateway chain runs in order. gatewayProvider and serviceProvider feed both
        // gatewayAltProvider and gatewayConfigProvider, and those two feed tokenizeProvider.
        // tokenizeProvider in turn feeds paymentProvider, loggerProvider and resourceProvider, so
        // none of those can move above it.
        this.gatewayProvider = DoubleCheck.provider(new GatewayProviderModule(gatewayModule, configModule));
        this.pollerProvider = DoubleCheck.provider(new PollerModule(dataSourceModule, contextModuleProvider));
        // serviceProvider needs pollerProvider, which is built on the line before.
        this.serviceProvider = DoubleCheck.provider(new ServiceProvider(gatewayModule, contextProvider, pollerProvider));
        this.gatewayAltProvider = DoubleCheck.provider(new GatewayAltModule(gatewayModule, gatewayProvider, serviceProvider));
        this.gatewayConfigProvider = DoubleCheck.provider(new GatewayConfigModule(gatewayModule, gatewayProvider, serviceProvider));
        this.tokenizeProvider = DoubleCheck.provider(new TokenizeProviderModule(orderThankYouFactory, configModule, gatewayAltProvider, gatewayConfigProvider));
        // paymentProvider is built through OrganizationListViewModel from the RegionsViewModel
        // argument, together with tokenizeProvider, configModule and the test parameters.
        this.paymentProvider = DoubleCheck.provider(new OrganizationListViewModel(regionsViewModel, tokenizeProvider, configModule, testParametersProvider));
        this.sbpProvider = DoubleCheck.provider(new SbpConfigModule(dataSourceModule, testParametersProvider, contextModuleProvider));
        this.bankProvider = DoubleCheck.provider(new BankModule(configurationModule, contextProvider, testParametersProvider));
        this.sbpUiProvider = DoubleCheck.provider(new SbpUiModule(apiModule));
        // checkoutProvider needs sbpProvider, bankProvider and sbpUiProvider to exist first.
        // walletProvider on the next line takes checkoutProvider, and dataProvider later takes
        // walletProvider.
        this.checkoutProvider = DoubleCheck.provider(new ConfigParamsModuleProvider(configParamsModule, contextProvider, sbpProvider, testParametersProvider, bankProvider, sbpUiProvider));
        this.walletProvider = DoubleCheck.provider(new WalletConfigModule(configurationModule, testParametersProvider, checkoutProvider));

        // The secret key enters the graph only through this provider, and only loggerProvider and
        // resourceProvider take it.
        this.secretProvider = InstanceFactory.create(secretKey);
        // loggerProvider and resourceProvider are built from the same five inputs:
        // configurationModule, context, test parameters, secret and tokenize provider.
        this.loggerProvider = DoubleCheck.provider(new AppLoggerProvider(configurationModule, contextProvider, testParametersProvider, secretProvider, tokenizeProvider));

        // dataProvider must come after both walletProvider and loggerProvider. PaymentsComponent
        // and SbpComponent read it for many of their own providers.
        this.dataProvider = DoubleCheck.provider(new DataProviderModule(apiModule, walletProvider, loggerProvider, sbpUiProvider));

        // cryptoProvider, clockProvider, schedulerProvider and networkClientProvider depend only
        // on their modules, contextProvider or settingsProvider. None of them depends on another.
        this.cryptoProvider = DoubleCheck.provider(new CryptoModule(resourceModule, settingsProvider));
        this.clockProvider = DoubleCheck.provider(new ClockModule(resourceModule));
        this.schedulerProvider = DoubleCheck.provider(new DispatcherModule(apiModule));
        this.networkClientProvider = DoubleCheck.provider(new NetworkClientModule(apiModule, contextProvider));
        this.resourceProvider = DoubleCheck.provider(new ResourceProviderModule(configurationModule, contextProvider, testParametersProvider, secretProvider, tokenizeProvider));
    }
}
