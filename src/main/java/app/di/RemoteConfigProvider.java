package app.di;

import android.content.Context;

import provision.ProviderFactory;
import provision.ProvisionChecks;

import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager;
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage;

public abstract class RemoteConfigProvider implements ProviderFactory {
    public static RemoteConfigManager provideRemoteConfig(AppModule appModule, Context context, PreferenceStorage preferenceStorage) {
        // Context and preference storage are forwarded in this order. The result passes through
        // requireProvided.
        return (RemoteConfigManager) ProvisionChecks.requireProvided(appModule.provideRemoteConfigManager(context, preferenceStorage));
    }
}
