package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import storage.Storage;

public abstract class StorageProvider implements Factory {
    public static Storage provideStorage(AppModule appModule, Context context) {
        // Context is forwarded unchanged, and the result goes through requireProvided.
        return (Storage) Preconditions.checkNotNullFromProvides(appModule.provideStorage(context));
    }
}
