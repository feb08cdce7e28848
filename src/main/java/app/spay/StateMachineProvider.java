/*
 * Dagger factory that builds a new PaymentRetryState on each get from a payment state holder, an
 * event channel and preferences storage.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StateMachineProvider implements Factory {
    public final Provider eventChannelProvider;
    public final Provider storageProvider;
    public final PaymentStateHolderFactory stateHolderProvider;

    public StateMachineProvider(PaymentStateHolderFactory stateHolderProvider, Provider eventChannelProvider, Provider storageProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.eventChannelProvider = eventChannelProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // A cast fails if a provider supplies another type, and checkNotNullFromProvides rejects a
        // null state.
        return (PaymentRetryState) Preconditions.checkNotNullFromProvides(new PaymentRetryState(
                (PaymentStateHolder) stateHolderProvider.get(),
                (EventChannel) eventChannelProvider.get(),
                (PreferencesStorage) storageProvider.get()));
    }
}
