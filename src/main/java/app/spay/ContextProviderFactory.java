/*
 * Dagger factory that, on every get, builds a new AppTokenProvider from the context its provider
 * returns and passes it through Dagger's non-null provides check.
 */
package app.spay;

import android.content.Context;

public final class ContextProviderFactory implements dagger.internal.Factory {

    public final dagger.internal.Factory contextProvider;

    public ContextProviderFactory(dagger.internal.Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppTokenProvider get() {
        return (AppTokenProvider) dagger.internal.Preconditions.checkNotNullFromProvides(new AppTokenProvider((Context) contextProvider.get()));
    }
}
