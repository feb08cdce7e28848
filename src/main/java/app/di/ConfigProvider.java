package app.di;

import app.mvvm.EventChannel;

import provision.ProviderFactory;
import provision.ProvisionChecks;

public abstract class ConfigProvider implements ProviderFactory {
    public static EventChannel provideConfig(AppModule appModule) {
        // Returns the module's EventChannel, passed through requireProvided.
        return (EventChannel) ProvisionChecks.requireProvided(appModule.provideEventChannel());
    }
}
