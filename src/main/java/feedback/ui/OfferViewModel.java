/*
 * A provider that makes a new NetworkApi on each get call from three provided inputs.
 */
package feedback.ui;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import xyz.dramenia.ui.NetworkApi;

/**
 * Builds the NetworkApi from the URL builder factory, the settings and the context, in that order.
 */
public final class OfferViewModel implements Factory {
    public final Provider urlsProvider;
    public final Provider settingsProvider;
    public final Provider contextProvider;

    public OfferViewModel(Provider urlsProvider, Provider settingsProvider, Provider contextProvider) {
        this.urlsProvider = urlsProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Each provider result is cast to the type the NetworkApi constructor expects.
        // checkNotNullFromProvides throws if the result is null, which a newly constructed object
        // never is.
        return Preconditions.checkNotNullFromProvides(new NetworkApi((UrlBuilderFactory) urlsProvider.get(),
                (SettingsStore) settingsProvider.get(), (Context) contextProvider.get()));
    }
}
