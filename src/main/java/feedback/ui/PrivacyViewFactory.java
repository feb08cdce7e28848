package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

import g9.a_2;

public final class PrivacyViewFactory implements c8.d_2 {

    public final a_2 privacyProvider;
    public final a_2 privacyDataProvider;
    public final a_2 inflaterProvider;
    public final a_2 settingsProvider;
    public final a_2 optionsProvider;

    public PrivacyViewFactory(a_2 field, a_2 privacyData, a_2 inflater, c8.d_2 settings, c8.d_2 privacy) {
        super();
        this.privacyProvider = field;
        this.privacyDataProvider = privacyData;
        this.inflaterProvider = inflater;
        this.settingsProvider = settings;
        this.optionsProvider = privacy;
    }

    @Override
    public final Object get() {
        // settingsProvider must yield FeedbackSettings and optionsProvider must yield
        // PrivacyOptions, or these casts throw ClassCastException. A new view is built on each
        // call.
        return new PrivacyFieldView((Privacy) this.privacyProvider.get(), (PrivacyData) this.privacyDataProvider.get(),
                (LayoutInflater) this.inflaterProvider.get(), (FeedbackSettings) this.settingsProvider.get(),
                (PrivacyOptions) this.optionsProvider.get());
    }
}
