/*
 * Wires a text field. Instance providers for the binding, the field and the callback are combined
 * with an EditTextFactory view provider and the shared settings provider. A FieldFactory adapter
 * is built from them and cached by DoubleCheck. Everything is set up once, through init() in the
 * constructor.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class TextComponent {
    public Factory textProvider;
    public final CatalogAdapterListener repository;
    public Provider stateProvider;
    public Factory fieldProvider;
    public Provider viewProvider;
    public Provider adapterProvider;

    public TextComponent(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, ScreenModule screenModule, Field field, EmailLayoutBinding viewedProductsViewModel, StringCallback textCallback) {
        this.repository = catalogAdapterListener;
        init(screenModule, field, viewedProductsViewModel, textCallback);
    }

    public final void init(ScreenModule screenModule, Field field, EmailLayoutBinding viewedProductsViewModel, StringCallback textCallback) {
        this.textProvider = InstanceFactory.create(viewedProductsViewModel);
        // Caches the same binding instance and is not passed to either factory.
        this.stateProvider = DoubleCheck.provider(this.textProvider);
        // viewProvider must be built before adapterProvider, which reads it; reversing the order
        // would give FieldFactory a null provider.
        this.viewProvider = DoubleCheck.provider(new EditTextFactory(screenModule, this.textProvider));
        this.fieldProvider = InstanceFactory.create(field);
        Factory callbackProvider = InstanceFactory.create(textCallback);
        Factory settingsProvider = this.repository.feedbackSettingsProvider;
        // FieldFactory takes view, field, settings, callback in that order; its casts fail if they
        // are swapped.
        this.adapterProvider = DoubleCheck.provider(new FieldFactory(this.viewProvider, this.fieldProvider, settingsProvider, callbackProvider));
    }
}
