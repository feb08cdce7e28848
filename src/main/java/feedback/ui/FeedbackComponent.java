package feedback.ui;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import xyz.dramenia.ui.CampaignManager;
import xyz.dramenia.ui.FieldResultDeserializer;
import xyz.dramenia.ui.ImageLoadDeserializer;
import xyz.dramenia.ui.SdkHost;

/**
 * Holds the providers for the feedback screens and injects them into SDK objects. All wiring is
 * done once, from the constructor.
 */
public final class FeedbackComponent implements SdkHost {
  public final FeedbackComponent self;

  public final ListenerDelegate apiCallback;

  public final Context context;

  public final SettingsStore settings;

  public final String version;

  public Factory trigger;

  public Factory itemToggles;

  public Provider sessionProvider;

  public Provider platformProvider;

  public Provider settingsMapProvider;

  public Provider configProvider;

  public Provider extrasProvider;

  public Factory appIdProvider;

  public Factory baseUrlProvider;

  public Factory drawerProvider;

  public Factory contextProvider;

  public Provider layoutProvider;

  public Provider cacheProvider;

  public Factory clientProvider;

  public Provider httpProvider;

  public Provider gsonProvider;

  public Provider viewProvider;

  public Factory campaignProvider;

  public Provider scenarioProvider;

  public Provider screenProvider;

  public Provider sdkConfig;

  @Override
  public final Context getContext() {
    return context;
  }

  /**
   * Builds the providers in dependency order. Each factory gets the provider fields assigned above
   * it, copied into locals first, so moving a step below its consumer hands that consumer a null.
   */
  public final void initProviders(FeedbackModule feedbackModule, Context context, String appId,
      PlatformSettingsAdapter settingsHolder, ListenerDelegate apiCallback, LogSink model,
      ActivityTracker2 repository) {
    this.trigger = InstanceFactory.create(settingsHolder);
    this.itemToggles = InstanceFactory.create(model);
    // SDK name, passed to ParamsFactory together with the settings and user info providers.
    Factory sdkNameProvider = InstanceFactory.create("SurveyKit");
    Factory tokenStoreProvider = this.trigger;
    Factory modelProvider = this.itemToggles;
    this.sessionProvider = DoubleCheck.provider(new ParamsFactory(tokenStoreProvider, modelProvider, sdkNameProvider));
    this.platformProvider = DoubleCheck.provider(new ActivityTrackerFactory(feedbackModule));
    this.settingsMapProvider = DoubleCheck.provider(new SettingsMapFactory(feedbackModule));
    Factory eventProvider = InstanceFactory.create(repository);
    this.configProvider = DoubleCheck.provider(new ActivityHolderFactory(eventProvider));
    this.extrasProvider = DoubleCheck.provider(new LinkedMapFactory(feedbackModule));
    this.appIdProvider = InstanceFactory.create(appId);
    this.baseUrlProvider = InstanceFactory.create("https://public-api.survey-service.example");
    // Base URL and API version go into ApiClientArgs with the settings and app id. The four
    // arguments are positional and share a type, so swapping two still compiles.
    Factory apiVersionProvider = InstanceFactory.create("12");
    Factory provider = this.trigger;
    Factory provider2 = this.appIdProvider;
    Factory clientArgsProvider = this.baseUrlProvider;
    final ApiClientArgs apiClientArgs = new ApiClientArgs(provider, provider2, clientArgsProvider, apiVersionProvider);
    this.drawerProvider = InstanceFactory.create(new RequestProvider(apiClientArgs));
    this.contextProvider = InstanceFactory.create(context);
    Factory drawerProvider = this.drawerProvider;
    Factory tokenStoreProvider2 = this.trigger;
    Factory modelProvider2 = this.contextProvider;
    this.layoutProvider = DoubleCheck.provider(new OfferViewModel(drawerProvider, tokenStoreProvider2, modelProvider2));
    this.cacheProvider = DoubleCheck.provider(new CoroutineScopeProvider(feedbackModule));
    Provider lifecycleProvider = DoubleCheck.provider(new LifecycleFactory(feedbackModule));
    final Provider provider3 = this.layoutProvider;
    final Factory provider4 = this.trigger;
    final Provider provider5 = this.sessionProvider;
    final Provider provider6 = this.cacheProvider;
    final Provider provider7 = this.extrasProvider;
    final ProviderBundle apiProviders = new ProviderBundle(provider3, provider4, provider5, provider6, lifecycleProvider, provider7);
    this.clientProvider = InstanceFactory.create(
        new BundleFactory(apiProviders));
    Factory contextProvider2 = this.contextProvider;
    Factory tokenStoreProvider3 = this.trigger;
    this.httpProvider = DoubleCheck.provider(new ViewProvider(feedbackModule, contextProvider2, tokenStoreProvider3));
    this.gsonProvider = DoubleCheck.provider(new GsonFactory(feedbackModule));
    Factory contextProvider3 = this.contextProvider;
    this.viewProvider = DoubleCheck.provider(new OrderThankYouFactory(contextProvider3));
    Factory listenerProvider = InstanceFactory.create(apiCallback);
    // campaignProvider is the same object as listenerProvider. Both names reach ComponentFactory
    // and SdkConfigFactory.
    this.campaignProvider = listenerProvider;
    final Provider layoutProvider2 = this.layoutProvider;
    final Provider sessionProvider2 = this.sessionProvider;
    final Factory tokenStoreProvider4 = this.trigger;
    final Provider cacheProvider2 = this.viewProvider;
    final Provider settingsMapProvider2 = this.settingsMapProvider;
    this.scenarioProvider = DoubleCheck.provider(new ComponentFactory(feedbackModule, layoutProvider2, sessionProvider2, tokenStoreProvider4, cacheProvider2, listenerProvider, settingsMapProvider2));
    Provider layoutProvider3 = this.layoutProvider;
    Provider viewFactory = this.sessionProvider;
    Provider drawerAccessProvider = this.cacheProvider;
    // Reads scenarioProvider, so this must stay after the ComponentFactory assignment.
    this.screenProvider = DoubleCheck.provider(new ResultFactory2(layoutProvider3, scenarioProvider, viewFactory, drawerAccessProvider));
    final Provider provider8 = this.configProvider;
    final Provider dispatcherProvider = DoubleCheck.provider(new ResultFactory(feedbackModule, provider8));

    Provider sessionComponentProvider = this.sessionProvider;
    Provider screenProvider1 = this.scenarioProvider;
    Provider modelProvider1 = this.settingsMapProvider;
    Factory dispatchFactoryProvider = this.campaignProvider;
    Provider actionButtonProvider = this.platformProvider;
    Factory dispatcherRegistryProvider = this.trigger;

    // Last step, because it consumes the session, scenario, settings map, listener, finish
    // listener, platform and settings providers built above.
    this.sdkConfig = DoubleCheck.provider(new SdkConfigFactory(sessionComponentProvider, screenProvider1, modelProvider1, dispatchFactoryProvider, dispatcherProvider, actionButtonProvider, dispatcherRegistryProvider));
  }

  public FeedbackComponent(FeedbackModule feedbackInit, Context context, String str,
      PlatformSettingsAdapter platformSettingsAdapter,
      ListenerDelegate apiCallback, LogSink model, ActivityTracker2 repository) {
    // Fields are set before initProviders runs. self is the reference handed to every
    // SessionFactory.
    this.self = this;
    this.context = context;
    this.apiCallback = apiCallback;
    this.settings = platformSettingsAdapter;
    // Value that getVersion reports.
    this.version = "2.8.0";
    // Receives this.context, the same Context stored above.
    initProviders(feedbackInit, this.context, str, platformSettingsAdapter, apiCallback, model, repository);
  }

  @Override
  public final String getVersion() {
    return this.version;
  }

  public final void injectNetworkClient(ImageLoadDeserializer networkClient) {
    networkClient.networkApi = DoubleCheck.lazy(this.layoutProvider);
  }

  public final void injectGson(FieldResultDeserializer fieldResultDeserializer) {
    fieldResultDeserializer.gsonProvider = DoubleCheck.lazy(this.gsonProvider);
  }

  public final void injectSettings(CampaignManager settingsHolder) {
    settingsHolder.logEvents = (DebugLogger) this.sessionProvider.get();
    // Taken from the constructor argument directly, not through campaignProvider.
    settingsHolder.feedbackEventsListener = this.apiCallback;
    settingsHolder.campaignLoader = (QueryParamStore) this.platformProvider.get();
    settingsHolder.campaigns = (Map) this.settingsMapProvider.get();
    settingsHolder.campaignManagerHelper = (AppConfig) this.configProvider.get();
    settingsHolder.campaignCounts = (Map) this.extrasProvider.get();
    settingsHolder.startCampaignValidatorFactory = (CampaignFactory) this.clientProvider.get();
  }

  public final void injectHttp(FieldView settingsHolder) {
    settingsHolder.settingsStore = (xyz.dramenia.ui.SettingsStore) this.httpProvider.get();
  }

  public final Gson getGson() {
    return (Gson) this.gsonProvider.get();
  }

  /**
   * Builds a new SessionFactory on every call; no instance is kept.
   */
  public final SessionFactory getSessionFactory() {
    return new SessionFactory(this.self);
  }

  public final AppConfig getSettingsConfig() {
    return (AppConfig) this.configProvider.get();
  }

  public final DebugLogger getUserSession() {
    return (DebugLogger) this.sessionProvider.get();
  }

  public final SettingsStore getSettingsHolder() {
    return this.settings;
  }

  public final ComponentBundle getScreenProvider() {
    return (ComponentBundle) this.screenProvider.get();
  }

  public final UrlBuilderFactory getDrawer() {
    return (UrlBuilderFactory) this.drawerProvider.get();
  }
}
