/*
 * Dagger factory that builds a new AndroidResourceProvider from the context and the SDK
 * environment on each get() call, and returns it typed as a ResourceProvider.
 */
package app.spay;

import android.content.Context;

public final class ServiceFactory implements dagger.internal.Factory {
    public final dagger.internal.Factory contextProvider;
    public final javax.inject.Provider environmentProvider;

    public ServiceFactory(dagger.internal.Factory contextProvider, javax.inject.Provider environmentProvider) {
        this.contextProvider = contextProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        // The not-null check cannot fail, because the argument is always a newly constructed
        // object.
        return (ResourceProvider) dagger.internal.Preconditions.checkNotNullFromProvides(new AndroidResourceProvider(context, environment));
    }
}
