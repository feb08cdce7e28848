/*
 * Wires one privacy field: initProviders wraps the Privacy entity, its PrivacyLayoutBinding, a
 * LayoutInflater and a ChangeListener in instance providers and hands them, with the shared
 * contextProvider, to PrivacyViewFactory. viewProvider wraps that factory in DoubleCheck, so the
 * first get() builds a PrivacyFieldView and every later call returns that same view. The
 * constructor stores pagesCallback before calling initProviders because initProviders reads it.
 */
package feedback.ui;

import android.view.LayoutInflater;

import feedback.shared.sdk.api.network.entities.Privacy;

import javax.inject.Provider;

public final class PrivacyViewBuilder {
    public dagger.internal.Factory privacyProvider;
    public dagger.internal.Factory privacyDataProvider;
    public dagger.internal.Factory inflaterProvider;
    public Provider viewProvider;
    public final CatalogAdapterListener pagesCallback;

    public PrivacyViewBuilder(
            FeedbackComponent component,
            CatalogAdapterListener pages,
            ScreenComponent screenComponent,
            Privacy field,
            PrivacyLayoutBinding privacyData,
            LayoutInflater inflater,
            ChangeListener listener) {
        super();
        this.pagesCallback = pages;
        this.initProviders(field, privacyData, inflater, listener);
    }

    public final void initProviders(Privacy field, PrivacyLayoutBinding privacyData, LayoutInflater inflater, ChangeListener listener) {
        // Privacy, binding and inflater fill the factory's first three slots in this order,
        // matching the casts in PrivacyViewFactory.get().
        this.privacyProvider = dagger.internal.InstanceFactory.create(field);
        this.privacyDataProvider = dagger.internal.InstanceFactory.create(privacyData);
        this.inflaterProvider = dagger.internal.InstanceFactory.create(inflater);
        // contextProvider fills the settings slot, so it must yield FeedbackSettings. The listener
        // fills the options slot and is cast to ChangeListener there.
        this.viewProvider = dagger.internal.DoubleCheck.provider(new PrivacyViewFactory(this.privacyProvider, this.privacyDataProvider, this.inflaterProvider, this.pagesCallback.contextProvider, dagger.internal.InstanceFactory.create(listener)));
    }
}
