package feedback.ui;

import c8.d_2;

import g9.a_2;

import java.util.Map;

/**
 * Builds a new CampaignEventsHandler on each get() by field injection. Constructor parameters
 * arrive in the order FeedbackComponent passes them.
 */
public final class SdkConfigFactory implements d_2 {
  public final a_2 filterProvider;

  public final a_2 activityTracker;

  public final a_2 supportedTypesProvider;

  public final a_2 feature;

  public final a_2 reasons;

  public final a_2 campaignLoader;

  public final a_2 itemToggles;

  public SdkConfigFactory(a_2 filterProvider,
      a_2 activityTracker, a_2 supportedTypesProvider,
      a_2 feature, a_2 reasons,
      a_2 campaignLoader, a_2 itemToggles) {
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
    // Target field names differ from provider names; for example campaignLoader fills
    // uxFbOnPropertiesHelper and itemToggles fills sdkSettings. Keep the pairs aligned when
    // reordering.
    final CampaignEventsHandler sdkConfig = new CampaignEventsHandler();
    sdkConfig.logEvents = (DebugLogger) this.filterProvider.get();
    sdkConfig.queueManager = (QueueManager) this.activityTracker.get();
    sdkConfig.campaigns = (Map) this.supportedTypesProvider.get();
    sdkConfig.feedbackEventsListener = (ListenerDelegate) this.feature.get();
    sdkConfig.campaignFinishListener = (CampaignFinishListener) this.reasons.get();
    sdkConfig.uxFbOnPropertiesHelper = (ActivityTracker) this.campaignLoader.get();
    sdkConfig.sdkSettings = (SettingsStore) this.itemToggles.get();
    return sdkConfig;
  }
}
