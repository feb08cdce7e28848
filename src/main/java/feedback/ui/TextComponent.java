package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import c8.c_2;
import c8.d_2;
import c8.e_2;

import g9.a_2;

public final class TextComponent {
    public d_2 textProvider;
    public final CatalogAdapterListener repository;
    public a_2 stateProvider;
    public d_2 fieldProvider;
    public a_2 viewProvider;
    public a_2 adapterProvider;

    public TextComponent(FeedbackComponent feedbackComponent, CatalogAdapterListener catalogAdapterListener, ScreenComponent screenComponent, ScreenModule screenModule, Field field, ViewedProductsViewModel viewedProductsViewModel, TextCallback textCallback) {
        // Set before init, which reads repository.feedbackSettingsProvider.
        this.repository = catalogAdapterListener;
        init(screenModule, field, viewedProductsViewModel, textCallback);
    }

    /**
     * Text and view providers are created before FieldFactory, which is built from the view
     * provider and field.
     */
    public final void init(ScreenModule screenModule, Field field, ViewedProductsViewModel viewedProductsViewModel, TextCallback textCallback) {
        this.textProvider = e_2.a(viewedProductsViewModel);
        this.stateProvider = c_2.e(this.textProvider);
        d_2 provider = this.textProvider;
        this.viewProvider = c_2.e(new EditTextFactory(screenModule, provider));
        this.fieldProvider = e_2.a(field);
        d_2 callbackProvider = e_2.a(textCallback);
        a_2 supplier = this.viewProvider;
        d_2 provider2 = this.fieldProvider;
        // Settings come from the shared repository, not from this component's arguments.
        d_2 settingsProvider = this.repository.feedbackSettingsProvider;
        this.adapterProvider = c_2.e(new FieldFactory(supplier, provider2, settingsProvider, callbackProvider));
    }
}
