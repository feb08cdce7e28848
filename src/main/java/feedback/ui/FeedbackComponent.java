package feedback.ui;

import android.content.Context;

import com.google.gson.Gson;

import java.util.Map;

import c8.c_2;
import c8.d_2;
import c8.e_2;

import g9.a_2;

import xyz.dramenia.ui.CampaignManager;
import xyz.dramenia.ui.FieldResultDeserializer;
import xyz.dramenia.ui.HttpClient;
import xyz.dramenia.ui.ImageLoadDeserializer;
import xyz.dramenia.ui.SdkHost;
import xyz.dramenia.ui.SettingsHolder;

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

  public d_2 trigger;

  public d_2 itemToggles;

  public a_2 sessionProvider;

  public a_2 platformProvider;

  public a_2 settingsMapProvider;

  public a_2 configProvider;

  public a_2 extrasProvider;

  public d_2 appIdProvider;

  public d_2 baseUrlProvider;

  public d_2 drawerProvider;

  public d_2 contextProvider;

  public a_2 layoutProvider;

  public a_2 cacheProvider;

  public d_2 clientProvider;

  public a_2 httpProvider;

  public a_2 gsonProvider;

  public a_2 viewProvider;

  public d_2 campaignProvider;

  public a_2 scenarioProvider;

  public a_2 screenProvider;

  public a_2 sdkConfig;

  @Override
  public final Context getContext() {
    return context;
  }

  /**
   * Builds the providers in dependency order. Each factory gets the provider fields assigned above
   * it, copied into locals first, so moving a step below its consumer hands that consumer a null.
   */
  public final void initProviders(FeedbackModule feedbackModule, Context context, String appId,
      PlatformSettingsAdapter settingsHolder, DefaultListenerDelegate apiCallback, UserInfo model,
      ActivityTracker2 repository) {
    this.trigger = e_2.a(settingsHolder);
    this.itemToggles = e_2.a(model);
    // SDK name, passed to ParamsFactory together with the settings and user info providers.
    d_2 sdkNameProvider = e_2.a("SurveyKit");
    d_2 tokenStoreProvider = this.trigger;
    d_2 modelProvider = this.itemToggles;
    this.sessionProvider = c_2.e(new ParamsFactory(tokenStoreProvider, modelProvider, sdkNameProvider));
    this.platformProvider = c_2.e(new ActivityTrackerFactory(feedbackModule));
    this.settingsMapProvider = c_2.e(new SettingsMapFactory(feedbackModule));
    d_2 eventProvider = e_2.a(repository);
    this.configProvider = c_2.e(new ActivityHolderFactory(eventProvider));
    this.extrasProvider = c_2.e(new LinkedMapFactory(feedbackModule));
    this.appIdProvider = e_2.a(appId);
    this.baseUrlProvider = e_2.a("https://public-api.survey-service.example");
    // Base URL and API version go into ApiClientArgs with the settings and app id. The four
    // arguments are positional and share a type, so swapping two still compiles.
    d_2 apiVersionProvider = e_2.a("12");
    d_2 provider = this.trigger;
    d_2 provider2 = this.appIdProvider;
    d_2 clientArgsProvider = this.baseUrlProvider;
    final ApiClientArgs apiClientArgs = new ApiClientArgs(provider, provider2, clientArgsProvider, apiVersionProvider);
    this.drawerProvider = e_2.a(new RequestProvider(apiClientArgs));
    this.contextProvider = e_2.a(context);
    d_2 drawerProvider = this.drawerProvider;
    d_2 tokenStoreProvider2 = this.trigger;
    d_2 modelProvider2 = this.contextProvider;
    this.layoutProvider = c_2.e(new OfferViewModel(drawerProvider, tokenStoreProvider2, modelProvider2));
    this.cacheProvider = c_2.e(new CoroutineScopeProvider(feedbackModule));
    a_2 lifecycleProvider = c_2.e(new LifecycleFactory(feedbackModule));
    final a_2 provider3 = this.layoutProvider;
    final d_2 provider4 = this.trigger;
    final a_2 provider5 = this.sessionProvider;
    final a_2 provider6 = this.cacheProvider;
    final a_2 provider7 = this.extrasProvider;
    final ProviderBundle apiProviders = new ProviderBundle(provider3, provider4, provider5, provider6, lifecycleProvider, provider7);
    this.clientProvider = e_2.a(
        new BundleFactory(apiProviders));
    d_2 contextProvider2 = this.contextProvider;
    d_2 tokenStoreProvider3 = this.trigger;
    this.httpProvider = c_2.e(new ViewProvider(feedbackModule, contextProvider2, tokenStoreProvider3));
    this.gsonProvider = c_2.e(new GsonFactory(feedbackModule));
    d_2 contextProvider3 = this.contextProvider;
    this.viewProvider = c_2.e(new OrderThankYouFactory(contextProvider3));
    d_2 listenerProvider = e_2.a(apiCallback);
    // campaignProvider is the same object as listenerProvider. Both names reach ComponentFactory
    // and SdkConfigFactory.
    this.campaignProvider = listenerProvider;
    final a_2 layoutProvider2 = this.layoutProvider;
    final a_2 sessionProvider2 = this.sessionProvider;
    final d_2 tokenStoreProvider4 = this.trigger;
    final a_2 cacheProvider2 = this.viewProvider;
    final a_2 settingsMapProvider2 = this.settingsMapProvider;
    this.scenarioProvider = c_2.e(new ComponentFactory(feedbackModule, layoutProvider2, sessionProvider2, tokenStoreProvider4, cacheProvider2, listenerProvider, settingsMapProvider2));
    a_2 layoutProvider3 = this.layoutProvider;
    a_2 viewFactory = this.sessionProvider;
    a_2 drawerAccessProvider = this.cacheProvider;
    // Reads scenarioProvider, so this must stay after the ComponentFactory assignment.
    this.screenProvider = c_2.e(new ResultFactory2(layoutProvider3, scenarioProvider, viewFactory, drawerAccessProvider));
    final a_2 provider8 = this.configProvider;
    final a_2 dispatcherProvider = c_2.e(new ResultFactory(feedbackModule, provider8));

    a_2 sessionComponentProvider = this.sessionProvider;
    a_2 screenProvider1 = this.scenarioProvider;
    a_2 modelProvider1 = this.settingsMapProvider;
    d_2 dispatchFactoryProvider = this.campaignProvider;
    a_2 actionButtonProvider = this.platformProvider;
    d_2 dispatcherRegistryProvider = this.trigger;

    // Last step, because it consumes the session, scenario, settings map, listener, finish
    // listener, platform and settings providers built above.
    this.sdkConfig = c_2.e(new SdkConfigFactory(sessionComponentProvider, screenProvider1, modelProvider1, dispatchFactoryProvider, dispatcherProvider, actionButtonProvider, dispatcherRegistryProvider));
  }

  public FeedbackComponent(FeedbackModule feedbackInit, Context context, String str,
      PlatformSettingsAdapter platformSettingsAdapter,
      DefaultListenerDelegate apiCallback, UserInfo model, ActivityTracker2 repository) {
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
    networkClient.networkApi = c_2.c(this.layoutProvider);
  }

  public final void injectGson(FieldResultDeserializer fieldResultDeserializer) {
    fieldResultDeserializer.gsonProvider = c_2.c(this.gsonProvider);
  }

  public final void injectSettings(CampaignManager settingsHolder) {
    settingsHolder.logEvents = (DebugLogger) this.sessionProvider.get();
    // Taken from the constructor argument directly, not through campaignProvider.
    settingsHolder.feedbackEventsListener = this.apiCallback;
    settingsHolder.campaignLoader = (ActivityTracker) this.platformProvider.get();
    settingsHolder.campaigns = (Map) this.settingsMapProvider.get();
    settingsHolder.campaignManagerHelper = (AppConfig) this.configProvider.get();
    settingsHolder.campaignCounts = (Map) this.extrasProvider.get();
    settingsHolder.startCampaignValidatorFactory = (StartCampaignValidatorFactory) this.clientProvider.get();
  }

  public final void injectHttp(SettingsHolder settingsHolder) {
    settingsHolder.httpClient = (HttpClient) this.httpProvider.get();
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

  public final Drawer getDrawer() {
    return (Drawer) this.drawerProvider.get();
  }
}
