/*
 * Dagger factory that, on every get, builds a new ContextService from the context its provider
 * returns and passes it through Dagger's non-null provides check.
 */
package app.spay;

import android.content.Context;

public final class ContextServiceProvider implements dagger.internal.Factory {
    public final dagger.internal.Factory contextProvider;

    public ContextServiceProvider(dagger.internal.Factory contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextService get() {
        Context context = (Context) this.contextProvider.get();
        return dagger.internal.Preconditions.checkNotNullFromProvides(new ContextService(context));
    }
}
