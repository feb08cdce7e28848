/*
 * Dagger factory that creates a cookie interceptor on each get from the supplied
 * InterceptorOptions and a newly created EmptyHolder.
 */
package app.spay;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorProvider implements Factory {
    public final Provider optionsProvider;

    public InterceptorProvider(Provider optionsProvider, EmptyHolderFactory optionsProvider2) {
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        // Both the new EmptyHolder and the created interceptor are checked for null with
        // checkNotNullFromProvides.
        return (Interceptor) Preconditions.checkNotNullFromProvides(SdkCookieInterceptor.create((InterceptorOptions) optionsProvider.get(), (EmptyHolder) Preconditions.checkNotNullFromProvides(new EmptyHolder())));
    }
}
