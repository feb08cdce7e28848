/*
 * Dagger factory that wraps the provided Context in a new StringResolver on every get() call, with
 * no caching of its own.
 */
package app.spay;

import android.content.Context;

public final class StringResolverFactory implements dagger.internal.Factory {
    public final dagger.internal.Factory contextProvider;

    public StringResolverFactory(dagger.internal.Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        return new StringResolver(context);
    }
}
