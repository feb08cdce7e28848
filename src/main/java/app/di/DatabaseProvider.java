/*
 * Dagger factory method that builds the local data source through the storage singleton from the
 * context, Gson and preference storage. Each call constructs a new instance, and a null result
 * throws.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

public abstract class DatabaseProvider implements Factory {
    public static LocalDataSource provideDatabase(Context context, Gson gson, PreferenceStorage preferenceStorage) {
        return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideDatabase(context, gson, preferenceStorage));
    }
}
