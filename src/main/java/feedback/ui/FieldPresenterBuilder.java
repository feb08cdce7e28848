/*
 * Wires one checkbox field: initProviders turns the Field, its CheckBoxLayoutBinding and a
 * ChangeListener into instance providers and feeds them, with the shared contextProvider, into
 * FieldPresenter. presenterProvider wraps that in DoubleCheck, so the first get() result is cached
 * and returned by later calls.
 */
package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import javax.inject.Provider;

public final class FieldPresenterBuilder {

    public final CatalogAdapterListener pagesCallback;
    public Provider presenterProvider;
    public dagger.internal.Factory binderProvider;
    public dagger.internal.Factory callbackProvider;
    public Provider cachedBinderProvider;

    public FieldPresenterBuilder(FeedbackComponent component, CatalogAdapterListener pager,
            ScreenComponent fieldModule, Field field, CheckBoxLayoutBinding binder,
            ChangeListener callback) {
        super();
        // Assigned before initProviders, which reads pagesCallback.contextProvider and would
        // otherwise throw NullPointerException.
        this.pagesCallback = pager;
        this.initProviders(field, binder, callback);
    }

    public final void initProviders(Field field, CheckBoxLayoutBinding binder, ChangeListener callback) {
        dagger.internal.Factory binderInstance = dagger.internal.InstanceFactory.create(binder);
        this.binderProvider = binderInstance;
        // cachedBinderProvider caches the same binding; FieldPresenter receives the uncached
        // binderProvider, which returns that same object.
        this.cachedBinderProvider = dagger.internal.DoubleCheck.provider(binderInstance);
        this.callbackProvider = dagger.internal.InstanceFactory.create(callback);
        this.presenterProvider = dagger.internal.DoubleCheck.provider(new FieldPresenter(this.binderProvider, this.pagesCallback.contextProvider, this.callbackProvider, dagger.internal.InstanceFactory.create(field)));
    }

}
