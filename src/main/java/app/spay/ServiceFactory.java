package app.spay;

import android.content.Context;

/**
 * get() returns a new AndroidResourceProvider, typed as ResourceProvider, built from the context
 * and SDK environment.
 */
public final class ServiceFactory implements c8.d_2 {
    public final c8.d_2 contextProvider;
    public final g9.a_2 environmentProvider;

    public ServiceFactory(c8.d_2 contextProvider, g9.a_2 environmentProvider) {
        this.contextProvider = contextProvider;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        SdkEnvironment environment = (SdkEnvironment) environmentProvider.get();
        return (ResourceProvider) c8.j_2.e(new AndroidResourceProvider(context, environment));
    }
}
