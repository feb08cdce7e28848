package app.di;

import com.google.gson.Gson;

import provision.ProviderFactory;
import provision.ProvisionChecks;

public abstract class GsonProvider implements ProviderFactory {
    public static Gson provideGson(AppModule appModule) {
        // Needs nothing besides the module, and the result goes through requireProvided.
        return (Gson) ProvisionChecks.requireProvided(appModule.provideGson());
    }
}
