package app.spay;

import android.content.Context;

public final class ContextProviderFactory implements c8.d_2 {

    public final c8.d_2 contextProvider;

    public ContextProviderFactory(c8.d_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppTokenProvider get() {
        // A new AppTokenProvider is built on every call, from whatever context the provider
        // returns then.
        return (AppTokenProvider) c8.j_2.e(new AppTokenProvider((Context) contextProvider.get()));
    }
}
