/*
 * Dagger factory method that creates the string cipher through the storage module for the given
 * context and throws if the result is null.
 */
package app.di;

import android.content.Context;

import crypto.StringCipher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SecureStorageProvider implements Factory {
    public static StringCipher provideSecureStorage(Context context) {
        return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideSecureStorage(context));
    }
}
