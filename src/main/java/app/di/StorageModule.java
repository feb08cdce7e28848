/*
 * Builds the storage objects that the Dagger factories hand out: a string cipher, a local data
 * source, memory storage, preference storage and a preferences DataStore. The DataStore and the
 * cipher both feed preference storage, with the cipher behind a lazy handle, and preference
 * storage in turn feeds the local data source, so the factories resolve in that order. The
 * database and preference methods build a new object on each call, while memory storage always
 * returns one shared instance.
 */
package app.di;

import android.content.Context;

import com.google.gson.Gson;

import crypto.StringCipher;

import java.io.File;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import ru.cynetro.vseinstrumenti.data.db.LocalDataSource;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;
import ru.cynetro.vseinstrumenti.data.prefs.SharedPreferencesProvider;


public final class StorageModule {
    public static final StorageModule INSTANCE = new StorageModule();

    private StorageModule() {
    }

    /**
     * Location of the file backing the DataStore below. Renaming it would leave the preferences
     * already stored under the old name unread.
     */
    private static final File secureFile(Context context) {
        return androidx.datastore.preferences.PreferenceDataStoreFile.preferencesDataStoreFile(context, "secure_prefs.preferences_pb");
    }

    public final StringCipher provideSecureStorage(Context context) {
        return StringCipher.Companion.create(context);
    }

    public final LocalDataSource provideDatabase(Context context, Gson gson, PreferenceStorage preferenceStorage) {
        return new LocalDataSource(context, gson, preferenceStorage);
    }

    public final MemoryStorage provideMemoryStorage() {
        return MemoryStorage.INSTANCE;
    }

    public final PreferenceStorage providePreferenceStorage(Context context, Gson gson, dagger.Lazy<StringCipher> support, androidx.datastore.core.DataStore dataStore) {
        // The shared preferences are fetched through the provider singleton on each call and
        // passed in next to the DataStore, so preference storage gets both backends.
        return new PreferenceStorage(context, SharedPreferencesProvider.INSTANCE.getSharedPreferences(context), gson, support, dataStore);
    }

    public final androidx.datastore.core.DataStore provideDataStore(final Context context) {
        // No corruption handler and no migrations are passed. File IO runs in a scope on the IO
        // dispatcher, and its supervisor job keeps one failed child from cancelling the scope.
        // androidx DataStore allows only one active instance per file in a process, so this should
        // be built once per file.
        return androidx.datastore.preferences.core.PreferenceDataStoreFactory.INSTANCE.create((androidx.datastore.core.handlers.ReplaceFileCorruptionHandler) null, kotlin.collections.CollectionsKt.emptyList(), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null))), new Function0() {
            @Override
            public final Object invoke() {
                // The DataStore calls this when it needs its backing file, which makes the file
                // lookup lazy.
                File secureFile;
                secureFile = StorageModule.secureFile(context);
                return secureFile;
            }
        });
    }
}
