package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import c8.c_2;
import c8.d_2;
import c8.e_2;

import g9.a_2;

public final class ResultComponent {
    public d_2 listenerProvider;
    public final CatalogAdapterListener repository;
    public a_2 stateProvider;
    public d_2 resultProvider;
    public a_2 presenterProvider;

    public ResultComponent(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, Field field, ResultSource resultSource, ResultsCallback resultsCallback) {
        // Set before init, which reads repository.feedbackSettingsProvider for the presenter
        // factory.
        this.repository = catalogAdapterListener;
        init(field, resultSource, resultsCallback);
    }

    /**
     * Result and listener providers must exist before ResultFactory is built from them; the field
     * provider stays local.
     */
    public final void init(Field field, ResultSource resultSource, ResultsCallback resultsCallback) {
        this.resultProvider = e_2.a(resultSource);
        this.stateProvider = c_2.e(this.resultProvider);
        this.listenerProvider = e_2.a(resultsCallback);
        d_2 fieldProvider = e_2.a(field);
        d_2 provider = this.resultProvider;
        d_2 provider2 = this.repository.feedbackSettingsProvider;
        d_2 provider3 = this.listenerProvider;
        this.presenterProvider = c_2.e(new ResultFactory(provider, provider2, provider3, fieldProvider));
    }
}
