/*
 * Wires a radio-choice field. Instance providers for the radio binding, the change listener and
 * the field feed a RadioFieldBinderFactory, with settings from the shared provider in
 * CatalogAdapterListener. DoubleCheck caches the resulting binder, so each component holds one.
 * All of this runs once, from the constructor.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ResultComponent {
    public Factory listenerProvider;
    public final CatalogAdapterListener repository;
    public Provider stateProvider;
    public Factory resultProvider;
    public Provider presenterProvider;

    public ResultComponent(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, Field field, FormRadioLayoutBinding resultSource, ChangeListener resultsCallback) {
        this.repository = catalogAdapterListener;
        init(field, resultSource, resultsCallback);
    }

    /**
     * Result and listener providers must exist before RadioFieldBinderFactory is built from them; the field
     * provider stays local.
     */
    public final void init(Field field, FormRadioLayoutBinding resultSource, ChangeListener resultsCallback) {
        this.resultProvider = InstanceFactory.create(resultSource);
        // Caches the same binding instance; only resultProvider itself goes to the binder factory.
        this.stateProvider = DoubleCheck.provider(this.resultProvider);
        this.listenerProvider = InstanceFactory.create(resultsCallback);
        Factory fieldProvider = InstanceFactory.create(field);
        // The arguments go binding, settings, listener, field; all are raw providers cast in
        // get(), so this order must match the factory's constructor.
        this.presenterProvider = DoubleCheck.provider(new RadioFieldBinderFactory(this.resultProvider, this.repository.feedbackSettingsProvider, this.listenerProvider, fieldProvider));
    }
}
