package app.di;

import android.content.Context;

import provision.ProviderFactory;
import provision.ProvisionChecks;

import storage.Storage;

public abstract class StorageProvider implements ProviderFactory {
    public static Storage provideStorage(AppModule appModule, Context context) {
        // Context is forwarded unchanged, and the result goes through requireProvided.
        return (Storage) ProvisionChecks.requireProvided(appModule.provideStorage(context));
    }
}
