/*
 * Dagger factory method that asks the app module for the remote config manager, built from the
 * context and preference storage. The result feeds the HTTP client factory, and a null result
 * throws.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

public abstract class RemoteConfigProvider implements Factory {
    public static RemoteConfigManager provideRemoteConfig(AppModule appModule, Context context, PreferenceStorage preferenceStorage) {
        return Preconditions.checkNotNullFromProvides(appModule.provideRemoteConfigManager(context, preferenceStorage));
    }
}
