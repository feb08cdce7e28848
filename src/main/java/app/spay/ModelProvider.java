package app.spay;

/**
 * Builds a new CardsViewModel from the state holder and the event channel.
 */
public final class ModelProvider implements c8.d_2 {
    public final StateHolderProvider sessionProvider;
    public final g9.a_2 repository;

    public ModelProvider(StateHolderProvider stateProvider, g9.a_2 repoProvider) {
        this.sessionProvider = stateProvider;
        this.repository = repoProvider;
    }

    @Override
    public final Object get() {
        CardsViewModel vm = new CardsViewModel((PaymentStateHolder) sessionProvider.get(), (EventChannel) repository.get());
        return (CardsViewModel) c8.j_2.e(vm);
    }
}
