package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import c8.d_2;

import g9.a_2;

public final class FieldComponentFactory implements d_2 {
    public final a_2 feedbackProvider;
    public final a_2 resourceProvider;
    public final a_2 stateProvider;
    public final a_2 fieldProvider;

    /**
     * Order matters: field state, settings, IntCallback source, then field; the casts in get
     * depend on it.
     */
    public FieldComponentFactory(a_2 supplier, d_2 provider, a_2 supplier2, d_2 provider2) {
        this.stateProvider = supplier;
        this.feedbackProvider = provider;
        this.resourceProvider = supplier2;
        this.fieldProvider = provider2;
    }

    /**
     * Builds a new RatingSlider on every call from the four provided values.
     */
    @Override
    public final Object get() {
        FieldState fieldState = (FieldState) this.stateProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        IntCallback intCallback = (IntCallback) this.resourceProvider.get();
        Field field = (Field) this.fieldProvider.get();
        return new RatingSlider(fieldState, feedbackSettings, intCallback, field);
    }
}
