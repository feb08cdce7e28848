package app.di;

import android.content.Context;

import provision.ProviderFactory;
import provision.ProvisionChecks;

public abstract class DataStoreProvider implements ProviderFactory {
    public static androidx.datastore.core.g_2 provideDataStore(Context context) {
        // Each call creates a new store, so callers keep one instance.
        return (androidx.datastore.core.g_2) ProvisionChecks.requireProvided(StorageModule.INSTANCE.provideDataStore(context));
    }
}
