/*
 * Dagger factory that, on each get, creates a new CertificatePinner2 from the AppConfig its
 * provider supplies and returns it as a CardViewModel.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardViewModelProvider implements Factory {
    public final Provider interactorProvider;

    public CardViewModelProvider(Provider interactorProvider) {
        this.interactorProvider = interactorProvider;
    }

    @Override
    public final Object get() {
        return (CardViewModel) Preconditions.checkNotNullFromProvides(new CertificatePinner2(
                (AppConfig) interactorProvider.get()));
    }
}
