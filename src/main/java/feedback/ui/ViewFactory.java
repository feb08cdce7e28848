package feedback.ui;

import feedback.shared.sdk.api.network.entities.Campaign;

import c8.d_2;

import g9.a_2;

import xyz.dramenia.ui.CampaignDialog;

public final class ViewFactory implements d_2 {
    public final a_2 activityHelperProvider;
    public final a_2 campaignProvider;
    public final a_2 feedbackSettingsProvider;
    public final a_2 settingsStoreProvider;
    public final a_2 dialogContextProvider;

    /**
     * Order matters: dialog context, activity helper, campaign, settings store, then feedback
     * settings; the casts in get depend on it.
     */
    public ViewFactory(d_2 provider, a_2 supplier, d_2 provider2, d_2 provider3, d_2 provider4) {
        this.dialogContextProvider = provider;
        this.activityHelperProvider = supplier;
        this.campaignProvider = provider2;
        this.settingsStoreProvider = provider3;
        this.feedbackSettingsProvider = provider4;
    }

    /**
     * Creates a new CampaignDialog each call; every provider is queried every time.
     */
    @Override
    public final Object get() {
        DialogContext dialogContext = (DialogContext) this.dialogContextProvider.get();
        CurrentActivityHelper currentActivityHelper = (CurrentActivityHelper) this.activityHelperProvider.get();
        Campaign campaign = (Campaign) this.campaignProvider.get();
        SettingsStore settingsStore = (SettingsStore) this.settingsStoreProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackSettingsProvider.get();
        return new CampaignDialog(dialogContext, currentActivityHelper, campaign, settingsStore, feedbackSettings);
    }
}
