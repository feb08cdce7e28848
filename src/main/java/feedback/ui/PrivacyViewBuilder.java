package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

import g9.a_2;

public final class PrivacyViewBuilder {
    public c8.d_2 privacyProvider;
    public c8.d_2 privacyDataProvider;
    public c8.d_2 inflaterProvider;
    public a_2 viewProvider;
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
        this.privacyProvider = c8.e_2.a(field);
        this.privacyDataProvider = c8.e_2.a(privacyData);
        this.inflaterProvider = c8.e_2.a(inflater);
        // contextProvider fills the settings slot, so it must yield FeedbackSettings. The listener
        // fills the options slot and is cast to PrivacyOptions there.
        this.viewProvider = c8.c_2.e(new PrivacyViewFactory(this.privacyProvider, this.privacyDataProvider, this.inflaterProvider, this.pagesCallback.contextProvider, c8.e_2.a(listener)));
    }
}
