package app.di;

import kotlinx.coroutines.M_2;

import provision.ProviderFactory;
import provision.ProvisionChecks;

public abstract class ScopeProvider implements ProviderFactory {
    public static M_2 provideScope() {
        // Needs no module. Each call creates a new scope through CoroutineScopes.
        return (M_2) ProvisionChecks.requireProvided(CoroutineScopes.INSTANCE.createIoScope());
    }
}
