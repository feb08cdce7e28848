/*
 * Each get() creates a CampaignEventsHandler and fills seven fields from its providers by cast.
 * FeedbackComponent wraps this factory in DoubleCheck, so one handler is built per component.
 * Constructor order must match initProviders' call: session, scenario, settings map, callback,
 * dispatcher, platform, trigger. That order means queueManager receives scenarioProvider's object
 * and uxFbOnPropertiesHelper receives platformProvider's.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.Map;

public final class SdkConfigFactory implements Factory {
  public final Provider filterProvider;

  public final Provider activityTracker;

  public final Provider supportedTypesProvider;

  public final Provider feature;

  public final Provider reasons;

  public final Provider campaignLoader;

  public final Provider itemToggles;

  public SdkConfigFactory(Provider filterProvider,
      Provider activityTracker, Provider supportedTypesProvider,
      Provider feature, Provider reasons,
      Provider campaignLoader, Provider itemToggles) {
    this.filterProvider = filterProvider;
    this.activityTracker = activityTracker;
    this.supportedTypesProvider = supportedTypesProvider;
    this.feature = feature;
    this.reasons = reasons;
    this.campaignLoader = campaignLoader;
    this.itemToggles = itemToggles;
  }

  @Override
  public final Object get() {
    // Fields are set after construction, so the handler is fully populated only once get()
    // returns.
    final CampaignEventsHandler sdkConfig = new CampaignEventsHandler();
    sdkConfig.logEvents = (DebugLogger) this.filterProvider.get();
    sdkConfig.queueManager = (CampaignRequestQueue) this.activityTracker.get();
    sdkConfig.campaigns = (Map) this.supportedTypesProvider.get();
    // Receives the same apiCallback instance that FeedbackComponent holds.
    sdkConfig.feedbackEventsListener = (ListenerDelegate) this.feature.get();
    sdkConfig.campaignFinishListener = (Dismissible) this.reasons.get();
    sdkConfig.uxFbOnPropertiesHelper = (QueryParamStore) this.campaignLoader.get();
    // Receives the PlatformSettingsAdapter that trigger wraps.
    sdkConfig.sdkSettings = (SettingsStore) this.itemToggles.get();
    return sdkConfig;
  }
}
