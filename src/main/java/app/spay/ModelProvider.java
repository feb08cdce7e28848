/*
 * Dagger factory that builds a new CardsViewModel on each get(). The view model receives the
 * payment state holder and the event channel taken from its two providers.
 */
package app.spay;

public final class ModelProvider implements dagger.internal.Factory {
    public final StateHolderProvider sessionProvider;
    public final javax.inject.Provider repository;

    public ModelProvider(StateHolderProvider stateProvider, javax.inject.Provider repoProvider) {
        this.sessionProvider = stateProvider;
        this.repository = repoProvider;
    }

    @Override
    public final Object get() {
        CardsViewModel vm = new CardsViewModel((PaymentStateHolder) sessionProvider.get(), (EventChannel) repository.get());
        return (CardsViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(vm);
    }
}
