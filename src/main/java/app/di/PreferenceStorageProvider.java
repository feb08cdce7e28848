/*
 * Dagger factory method that builds preference storage through the storage module. The cipher
 * arrives as a dagger.Lazy, so it is created only when it is first requested, and a null result
 * throws.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

import crypto.StringCipher;

public abstract class PreferenceStorageProvider implements Factory {
    public static PreferenceStorage providePreferenceStorage(Context context, Gson gson, dagger.Lazy<StringCipher> support, androidx.datastore.core.DataStore dataStore) {
        return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.providePreferenceStorage(context, gson, support, dataStore));
    }
}
