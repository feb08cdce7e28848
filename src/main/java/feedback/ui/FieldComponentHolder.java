/*
 * Wires a rating field. Instance providers for the binding, the rating listener and the field feed
 * a FieldComponentFactory. Its RatingSlider is cached by DoubleCheck, so each holder has one
 * slider. Settings come from the shared provider in CatalogAdapterListener.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FieldComponentHolder {
    public final CatalogAdapterListener repository;
    public Factory stateProvider;
    public Factory fieldProvider;
    public Provider listenerProvider;
    public Provider componentProvider;

    public FieldComponentHolder(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, Field field, UxFormRatingLayoutBinding fieldState, IntCallback ratingChangeListener) {
        this.repository = catalogAdapterListener;
        init(field, fieldState, ratingChangeListener);
    }

    public final void init(Field field, UxFormRatingLayoutBinding fieldState, IntCallback ratingChangeListener) {
        this.stateProvider = InstanceFactory.create(fieldState);
        // Caches the same binding instance; this provider is not passed on to the slider factory.
        this.listenerProvider = DoubleCheck.provider(this.stateProvider);
        // This provider holds the rating listener and goes in as the factory's third argument,
        // which the factory reads as the IntCallback.
        this.fieldProvider = InstanceFactory.create(ratingChangeListener);
        Factory fieldInstanceProvider = InstanceFactory.create(field);
        // Argument order is binding, settings, listener, field; swapping any of them makes the
        // casts in FieldComponentFactory.get() fail.
        this.componentProvider = DoubleCheck.provider(new FieldComponentFactory(this.stateProvider, this.repository.feedbackSettingsProvider, this.fieldProvider, fieldInstanceProvider));
    }
}
