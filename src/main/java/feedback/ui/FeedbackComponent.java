/*
 * Acts as the SDK's root dependency graph. The constructor stores context, callback, settings
 * adapter and version, and then calls initProviders, which wires every provider field. Fixed
 * values are wrapped with InstanceFactory. DoubleCheck.provider wraps memoize, so each yields one
 * shared instance per component. Getters and the inject methods then read from those providers.
 * injectNetworkClient and injectGson hand out lazy handles, and injectSettings and injectHttp
 * resolve their values at once.
 */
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

public final class FeedbackComponent implements SdkHost {
  /**
   * Holds a reference to this component. getSessionFactory passes it on so sessions share this
   * graph.
   */
  public final FeedbackComponent self;

  public final ListenerDelegate apiCallback;

  public final Context context;

  public final SettingsStore settings;

  public final String version;

  /**
   * Wraps the PlatformSettingsAdapter. It is passed to many factories, so they all see the same
   * settings object.
   */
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
   * it, so moving a step below its consumer hands that consumer a null.
   */
  public final void initProviders(FeedbackModule feedbackModule, Context context, String appId,
      PlatformSettingsAdapter settingsHolder, ListenerDelegate apiCallback, LogSink model,
      ActivityTracker2 repository) {
    this.trigger = InstanceFactory.create(settingsHolder);
    this.itemToggles = InstanceFactory.create(model);
    // Fixed SDK name, passed as ParamsFactory's third provider.
    Factory sdkNameProvider = InstanceFactory.create("SurveyKit");
    // The DoubleCheck wrapper builds the instance on the first get() and returns that same
    // instance afterwards.
    this.sessionProvider = DoubleCheck.provider(new ParamsFactory(this.trigger, this.itemToggles, sdkNameProvider));
    this.platformProvider = DoubleCheck.provider(new ActivityTrackerFactory(feedbackModule));
    this.settingsMapProvider = DoubleCheck.provider(new SettingsMapFactory(feedbackModule));
    Factory eventProvider = InstanceFactory.create(repository);
    this.configProvider = DoubleCheck.provider(new ActivityHolderFactory(eventProvider));
    this.extrasProvider = DoubleCheck.provider(new LinkedMapFactory(feedbackModule));
    this.appIdProvider = InstanceFactory.create(appId);
    this.baseUrlProvider = InstanceFactory.create("https://public-api.survey-service.example");
    Factory apiVersionProvider = InstanceFactory.create("12");
    // Arguments are positional: trigger, appId, base URL, then API version.
    final ApiClientArgs apiClientArgs = new ApiClientArgs(this.trigger, this.appIdProvider, this.baseUrlProvider, apiVersionProvider);
    // RequestProvider is built once here, at initialization time. drawerProvider therefore always
    // returns that one object, which getDrawer casts to UrlBuilderFactory.
    this.drawerProvider = InstanceFactory.create(new RequestProvider(apiClientArgs));
    this.contextProvider = InstanceFactory.create(context);
    this.layoutProvider = DoubleCheck.provider(new OfferViewModel(this.drawerProvider, this.trigger, this.contextProvider));
    this.cacheProvider = DoubleCheck.provider(new CoroutineScopeProvider(feedbackModule));
    Provider lifecycleProvider = DoubleCheck.provider(new LifecycleFactory(feedbackModule));
    // ProviderBundle binds by position, so its cacheProvider field receives layoutProvider,
    // dataProvider receives trigger, and so on down to clientProvider receiving extrasProvider.
    final ProviderBundle apiProviders = new ProviderBundle(this.layoutProvider, this.trigger, this.sessionProvider, this.cacheProvider, lifecycleProvider, this.extrasProvider);
    this.clientProvider = InstanceFactory.create(
        new BundleFactory(apiProviders));
    this.httpProvider = DoubleCheck.provider(new ViewProvider(feedbackModule, this.contextProvider, this.trigger));
    this.gsonProvider = DoubleCheck.provider(new GsonFactory(feedbackModule));
    this.viewProvider = DoubleCheck.provider(new OrderThankYouFactory(this.contextProvider));
    Factory listenerProvider = InstanceFactory.create(apiCallback);
    // campaignProvider is the same InstanceFactory as listenerProvider, so ComponentFactory and
    // SdkConfigFactory both receive the one apiCallback.
    this.campaignProvider = listenerProvider;
    this.scenarioProvider = DoubleCheck.provider(new ComponentFactory(feedbackModule, this.layoutProvider, this.sessionProvider, this.trigger, this.viewProvider, listenerProvider, this.settingsMapProvider));
    this.screenProvider = DoubleCheck.provider(new ResultFactory2(this.layoutProvider, scenarioProvider, this.sessionProvider, this.cacheProvider));
    // Yields the campaignFinishListener of the shared AppConfig from configProvider. It is kept
    // local because only SdkConfigFactory uses it.
    final Provider dispatcherProvider = DoubleCheck.provider(new ResultFactory(feedbackModule, this.configProvider));

    // Built last because it consumes seven providers assigned above, including scenarioProvider
    // and dispatcherProvider.
    this.sdkConfig = DoubleCheck.provider(new SdkConfigFactory(this.sessionProvider, this.scenarioProvider, this.settingsMapProvider, this.campaignProvider, dispatcherProvider, this.platformProvider, this.trigger));
  }

  public FeedbackComponent(FeedbackModule feedbackInit, Context context, String appId,
      PlatformSettingsAdapter platformSettingsAdapter,
      ListenerDelegate apiCallback, LogSink model, ActivityTracker2 repository) {
    this.self = this;
    this.context = context;
    this.apiCallback = apiCallback;
    // getSettingsHolder returns this adapter directly, not through trigger, though both hold the
    // same object.
    this.settings = platformSettingsAdapter;
    this.version = "2.8.0";
    // Runs after the fields above are set. Every provider field stays null until this returns, so
    // no getter is usable earlier.
    initProviders(feedbackInit, this.context, appId, platformSettingsAdapter, apiCallback, model, repository);
  }

  @Override
  public final String getVersion() {
    return this.version;
  }

  public final void injectNetworkClient(ImageLoadDeserializer networkClient) {
    // DoubleCheck.lazy defers resolution to the first get() on the handle. Because layoutProvider
    // is memoized, every handle resolves to the same instance.
    networkClient.networkApi = DoubleCheck.lazy(this.layoutProvider);
  }

  public final void injectGson(FieldResultDeserializer fieldResultDeserializer) {
    fieldResultDeserializer.gsonProvider = DoubleCheck.lazy(this.gsonProvider);
  }

  public final void injectSettings(CampaignManager settingsHolder) {
    // Each assignment resolves its provider right away. The memoized providers return the
    // component-wide instances, and clientProvider returns the single BundleFactory built in
    // initProviders.
    settingsHolder.logEvents = (DebugLogger) this.sessionProvider.get();
    settingsHolder.feedbackEventsListener = this.apiCallback;
    settingsHolder.campaignLoader = (QueryParamStore) this.platformProvider.get();
    settingsHolder.campaigns = (Map) this.settingsMapProvider.get();
    settingsHolder.campaignManagerHelper = (AppConfig) this.configProvider.get();
    settingsHolder.campaignCounts = (Map) this.extrasProvider.get();
    settingsHolder.startCampaignValidatorFactory = (CampaignFactory) this.clientProvider.get();
  }

  public final void injectHttp(FieldView settingsHolder) {
    // The target field has type xyz.dramenia.ui.SettingsStore, a different type from
    // feedback.ui.SettingsStore used elsewhere here.
    settingsHolder.settingsStore = (xyz.dramenia.ui.SettingsStore) this.httpProvider.get();
  }

  public final Gson getGson() {
    return (Gson) this.gsonProvider.get();
  }

  public final SessionFactory getSessionFactory() {
    // Each call returns a new SessionFactory, and all of them share this component.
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
