package app.spay;

import android.content.Context;

public final class SecureStorageFactory implements c8.d_2 {
    public final c8.d_2 contextProvider;

    public SecureStorageFactory(c8.d_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SecureStorage get() {
        Context context = (Context) this.contextProvider.get();
        // Each call creates a new FieldController from the provider's current context and returns
        // it as SecureStorage.
        return (SecureStorage) c8.j_2.e(new FieldController(context));
    }
}
