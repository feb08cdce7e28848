package app.spay;

import android.content.Context;

/**
 * Returns a new StringResolver on every get(); nothing is cached here.
 */
public final class StringResolverFactory implements c8.d_2 {
    public final c8.d_2 contextProvider;

    public StringResolverFactory(c8.d_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        return new StringResolver(context);
    }
}
