/*
 * Dagger factory that builds a CampaignDialog from a DismissCallback, the CurrentActivityHelper,
 * the Campaign, a SettingsStore and FeedbackSettings. It fetches each from its provider whenever
 * get() runs and passes them on in constructor order. Unlike ActivityProvider, it hands over the
 * helper rather than an Activity, so no activity is read or checked here. A provider of the wrong
 * type fails at its cast.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.dramenia.ui.CampaignDialog;

public final class ViewFactory implements Factory {
    public final Provider activityHelperProvider;
    public final Provider campaignProvider;
    public final Provider feedbackSettingsProvider;
    public final Provider settingsStoreProvider;
    public final Provider dialogContextProvider;

    public ViewFactory(Factory dialogContextProvider, Provider activityHelperProvider, Factory campaignProvider, Factory settingsStoreProvider, Factory feedbackSettingsProvider) {
        this.dialogContextProvider = dialogContextProvider;
        this.activityHelperProvider = activityHelperProvider;
        this.campaignProvider = campaignProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.feedbackSettingsProvider = feedbackSettingsProvider;
    }

    @Override
    public final Object get() {
        DismissCallback dialogContext = (DismissCallback) this.dialogContextProvider.get();
        CurrentActivityHelper currentActivityHelper = (CurrentActivityHelper) this.activityHelperProvider.get();
        Campaign campaign = (Campaign) this.campaignProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsStoreProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackSettingsProvider.get();
        return new CampaignDialog(dialogContext, currentActivityHelper, campaign, settingsStore, feedbackSettings);
    }
}
