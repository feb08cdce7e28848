package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import g9.a_2;

public final class FieldPresenterBuilder {

    public final PagesCallback pagesCallback;
    public a_2 presenterProvider;
    public c8.d_2 binderProvider;
    public c8.d_2 callbackProvider;
    public a_2 cachedBinderProvider;

    public FieldPresenterBuilder(FeedbackComponent component, PagesCallback pager,
            ScreenComponent fieldModule, Field field, FieldBinder binder,
            FieldCallback callback) {
        super();
        // Must be assigned before initProviders, which reads contextProvider from it.
        this.pagesCallback = pager;
        this.initProviders(field, binder, callback);
    }

    public final void initProviders(Field field, FieldBinder binder, FieldCallback callback) {
        c8.d_2 binderInstance = c8.e_2.a(binder);
        this.binderProvider = binderInstance;
        this.cachedBinderProvider = c8.c_2.e(binderInstance);
        this.callbackProvider = c8.e_2.a(callback);
        // The presenter receives binderProvider rather than cachedBinderProvider, although both
        // are built from the same binder instance.
        this.presenterProvider = c8.c_2.e(new FieldPresenter(this.binderProvider, this.pagesCallback.contextProvider, this.callbackProvider, c8.e_2.a(field)));
    }

}
