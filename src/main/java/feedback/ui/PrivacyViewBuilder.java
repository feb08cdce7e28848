package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

import javax.inject.Provider;

public final class PrivacyViewBuilder {
    public dagger.internal.Factory privacyProvider;
    public dagger.internal.Factory privacyDataProvider;
    public dagger.internal.Factory inflaterProvider;
    public Provider viewProvider;
    public final PagesCallback pagesCallback;

    public PrivacyViewBuilder(
            FeedbackComponent component,
            PagesCallback pages,
            ScreenComponent screenComponent,
            Privacy field,
            PrivacyData privacyData,
            LayoutInflater inflater,
            PrivacyListener listener) {
        super();
        // Must be assigned before initProviders, which reads contextProvider from it.
        this.pagesCallback = pages;
        this.initProviders(field, privacyData, inflater, listener);
    }

    public final void initProviders(Privacy field, PrivacyData privacyData, LayoutInflater inflater, PrivacyListener listener) {
        this.privacyProvider = dagger.internal.InstanceFactory.create(field);
        this.privacyDataProvider = dagger.internal.InstanceFactory.create(privacyData);
        this.inflaterProvider = dagger.internal.InstanceFactory.create(inflater);
        // contextProvider fills the settings slot, so it must yield FeedbackSettings. The listener
        // fills the options slot and is cast to PrivacyOptions there.
        this.viewProvider = dagger.internal.DoubleCheck.provider(new PrivacyViewFactory(this.privacyProvider, this.privacyDataProvider, this.inflaterProvider, this.pagesCallback.contextProvider, dagger.internal.InstanceFactory.create(listener)));
    }
}
