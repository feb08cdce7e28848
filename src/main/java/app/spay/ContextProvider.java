/*
 * Dagger factory that wraps the Context from the given factory in a new SpayPreferences. It
 * returns that as SecureStorage after a non-null check.
 */
package app.spay;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvider implements Factory {
    public final Factory contextProvider;

    public ContextProvider(Factory provider) {
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        return (SecureStorage) Preconditions.checkNotNullFromProvides(new SpayPreferences((Context) this.contextProvider.get()));
    }
}
