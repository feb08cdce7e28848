/*
 * Wires a text-entry field. The given binding, field and callback are wrapped in instance
 * providers and combined with the settings provider from CatalogAdapterListener. FieldFactory
 * builds an adapter from them, and DoubleCheck caches it. All wiring happens once, when the
 * constructor calls init().
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FeedbackComponent2 {
    public Factory questionsProvider;
    public final CatalogAdapterListener repository;
    public Provider stateProvider;
    public Factory fieldProvider;
    public Provider viewModelProvider;
    public Provider adapterProvider;

    public FeedbackComponent2(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, ScreenModule questionsRepository, Field field, EmailLayoutBinding questions, StringCallback fieldCallback) {
        this.repository = catalogAdapterListener;
        init(questionsRepository, field, questions, fieldCallback);
    }

    public final void init(ScreenModule questionsRepository, Field field, EmailLayoutBinding questions, StringCallback fieldCallback) {
        this.questionsProvider = InstanceFactory.create(questions);
        // DoubleCheck keeps the first value; because it wraps an instance provider, it always
        // yields the same binding.
        this.stateProvider = DoubleCheck.provider(this.questionsProvider);
        // viewModelProvider must exist before adapterProvider is built, because FieldFactory reads
        // it; moving this line below would pass null.
        this.viewModelProvider = DoubleCheck.provider(new EditTextFactory2(questionsRepository, this.questionsProvider));
        this.fieldProvider = InstanceFactory.create(field);
        Factory callbackProvider = InstanceFactory.create(fieldCallback);
        // Settings come from the parent's provider, so this field uses the same FeedbackSettings
        // source as the others.
        Factory settingsProvider = this.repository.feedbackSettingsProvider;
        // FieldFactory takes its arguments in the order view model, field, settings, callback; a
        // different order would fail at its casts.
        this.adapterProvider = DoubleCheck.provider(new FieldFactory(this.viewModelProvider, this.fieldProvider, settingsProvider, callbackProvider));
    }
}
