package app.di;

import android.content.Context;

import crypto.StringCipher;

import provision.ProviderFactory;
import provision.ProvisionChecks;

public abstract class SecureStorageProvider implements ProviderFactory {
    public static StringCipher provideSecureStorage(Context context) {
        // Uses the StorageModule singleton, so no module parameter is needed.
        return (StringCipher) ProvisionChecks.requireProvided(StorageModule.INSTANCE.provideSecureStorage(context));
    }
}
