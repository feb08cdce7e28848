/*
 * Dagger factory method that gets the preferences DataStore from the storage singleton for the
 * given context and rejects a null result.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DataStoreProvider implements Factory {
    public static androidx.datastore.core.DataStore provideDataStore(Context context) {
        return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideDataStore(context));
    }
}
