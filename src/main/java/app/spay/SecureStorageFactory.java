package app.spay;

import android.content.Context;

public final class SecureStorageFactory implements dagger.internal.Factory {
    public final dagger.internal.Factory contextProvider;

    public SecureStorageFactory(dagger.internal.Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SecureStorage get() {
        Context context = (Context) this.contextProvider.get();
        // Each call creates a new SpayPreferences from the provider's current context and returns
        // it as SecureStorage.
        return (SecureStorage) dagger.internal.Preconditions.checkNotNullFromProvides(new SpayPreferences(context));
    }
}
