/*
 * Dagger factory method that returns the MemoryStorage singleton from the storage module, so every
 * call yields the same object.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;

public abstract class MemoryStorageProvider implements Factory {
    public static MemoryStorage provideMemoryStorage() {
        return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideMemoryStorage());
    }
}
