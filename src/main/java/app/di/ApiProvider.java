package app.di;

import app.mvvm.ErrorMapper;

import com.google.gson.Gson;

import provision.ProviderFactory;
import provision.ProvisionChecks;

public abstract class ApiProvider implements ProviderFactory {
    public static ErrorMapper provideApi(AppModule appModule, Gson gson) {
        // Returns the module's ErrorMapper built from this Gson.
        return (ErrorMapper) ProvisionChecks.requireProvided(appModule.provideErrorMapper(gson));
    }
}
