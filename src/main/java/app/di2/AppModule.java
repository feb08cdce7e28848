/*
 * Static field injectors for App. Each one writes its argument straight into the matching public
 * field of the given App with no checks, so a null argument is stored as null. The caller supplies
 * every value.
 */
package app.di2;

import dagger.MembersInjector;

import androidx.hilt.work.HiltWorkerFactory;

import ru.cynetro.vseinstrumenti.App;
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

public abstract class AppModule implements MembersInjector {
    /**
     * The HiltWorkerFactory goes into the field named appDependency.
     */
    public static void injectAppDependency(App app, HiltWorkerFactory appDependency) {
        app.appDependency = appDependency;
    }

    public static void injectMemoryStorage(App app, MemoryStorage memoryStorage) {
        app.memoryStorage = memoryStorage;
    }

    public static void injectPreferenceStorage(App app, PreferenceStorage preferenceStorage) {
        app.preferenceStorage = preferenceStorage;
    }

    public static void injectRemoteConfigManager(App app, RemoteConfigManager remoteConfigManager) {
        app.remoteConfigManager = remoteConfigManager;
    }
}
