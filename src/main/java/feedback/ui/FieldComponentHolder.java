package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import c8.c_2;
import c8.d_2;
import c8.e_2;

import g9.a_2;

public final class FieldComponentHolder {
    public final CatalogAdapterListener repository;
    public d_2 stateProvider;
    public d_2 fieldProvider;
    public a_2 listenerProvider;
    public a_2 componentProvider;

    public FieldComponentHolder(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, Field field, FieldState fieldState, RatingChangeListener ratingChangeListener) {
        // Set before init, which reads repository.feedbackSettingsProvider.
        this.repository = catalogAdapterListener;
        init(field, fieldState, ratingChangeListener);
    }

    /**
     * fieldProvider holds the rating listener, not the field; the field provider stays local and
     * goes last to the factory.
     */
    public final void init(Field field, FieldState fieldState, RatingChangeListener ratingChangeListener) {
        this.stateProvider = e_2.a(fieldState);
        this.listenerProvider = c_2.e(this.stateProvider);
        this.fieldProvider = e_2.a(ratingChangeListener);
        d_2 fieldInstanceProvider = e_2.a(field);
        d_2 provider = this.stateProvider;
        d_2 provider2 = this.repository.feedbackSettingsProvider;
        d_2 provider3 = this.fieldProvider;
        // Argument order must match FieldComponentFactory: state, settings, listener, field.
        this.componentProvider = c_2.e(new FieldComponentFactory(provider, provider2, provider3, fieldInstanceProvider));
    }
}
