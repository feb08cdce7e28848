/*
 * Dagger factory that builds a RatingSlider from a rating layout binding, FeedbackSettings, an
 * IntCallback and a Field, all fetched when get() runs.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FieldComponentFactory implements Factory {
    public final Provider feedbackProvider;
    public final Provider resourceProvider;
    public final Provider stateProvider;
    /**
     * fieldProvider yields the Field itself; resourceProvider yields the IntCallback, which
     * FieldComponentHolder fills with the rating change listener.
     */
    public final Provider fieldProvider;

    public FieldComponentFactory(Provider stateProvider, Factory feedbackProvider, Provider resourceProvider, Factory fieldProvider) {
        this.stateProvider = stateProvider;
        this.feedbackProvider = feedbackProvider;
        this.resourceProvider = resourceProvider;
        this.fieldProvider = fieldProvider;
    }

    @Override
    public final Object get() {
        UxFormRatingLayoutBinding fieldState = (UxFormRatingLayoutBinding) this.stateProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        IntCallback intCallback = (IntCallback) this.resourceProvider.get();
        Field field = (Field) this.fieldProvider.get();
        return new RatingSlider(fieldState, feedbackSettings, intCallback, field);
    }
}
