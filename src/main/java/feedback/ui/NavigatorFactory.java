/*
 * A provider that makes a new campaign bottom sheet on each get call. It pulls each of the sheet's
 * five inputs from its own provider at that moment.
 */
package feedback.ui;

import dagger.internal.Factory;

import feedback.shared.sdk.api.network.entities.Campaign;

import javax.inject.Provider;

import xyz.dramenia.ui.FeedbackBottomSheet;

/**
 * Creates the bottom sheet of a campaign, from the same providers, in the same order, as
 * ViewFactory's popup.
 */
public final class NavigatorFactory implements Factory {
    /**
     * The providers are kept untyped and get casts each result, so a provider of the wrong type
     * fails with ClassCastException only when get runs.
     */
    public final Provider dismissProvider;
    public final Provider activityHelperProvider;
    public final Provider campaignProvider;
    public final Provider settingsStoreProvider;
    public final Provider feedbackSettingsProvider;

    public NavigatorFactory(Provider dismissProvider, Provider activityHelperProvider, Provider campaignProvider,
            Provider settingsStoreProvider, Provider feedbackSettingsProvider) {
        this.dismissProvider = dismissProvider;
        this.activityHelperProvider = activityHelperProvider;
        this.campaignProvider = campaignProvider;
        this.settingsStoreProvider = settingsStoreProvider;
        this.feedbackSettingsProvider = feedbackSettingsProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached: two calls yield two sheets, each built from whatever the providers
        // return then.
        return new FeedbackBottomSheet((DismissCallback) dismissProvider.get(), (CurrentActivityHelper) activityHelperProvider.get(),
                (Campaign) campaignProvider.get(), (SettingsStore) settingsStoreProvider.get(), (FeedbackSettings) feedbackSettingsProvider.get());
    }
}
