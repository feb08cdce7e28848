package app.di;

import android.content.Context;

import com.google.gson.Gson;

import provision.ProviderFactory;
import provision.ProvisionChecks;

import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

import support.PreferenceSupport;

public abstract class PreferenceStorageProvider implements ProviderFactory {
    public static PreferenceStorage providePreferenceStorage(Context context, Gson gson, PreferenceSupport support, androidx.datastore.core.g_2 dataStore) {
        // All four arguments are forwarded. Shared preferences are fetched inside StorageModule
        // rather than injected here.
        return (PreferenceStorage) ProvisionChecks.requireProvided(StorageModule.INSTANCE.providePreferenceStorage(context, gson, support, dataStore));
    }
}
