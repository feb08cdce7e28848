package app.di;

import provision.ProviderFactory;
import provision.ProvisionChecks;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;

public abstract class MemoryStorageProvider implements ProviderFactory {
    public static MemoryStorage provideMemoryStorage() {
        // Always yields MemoryStorage.INSTANCE via StorageModule.
        return (MemoryStorage) ProvisionChecks.requireProvided(StorageModule.INSTANCE.provideMemoryStorage());
    }
}
