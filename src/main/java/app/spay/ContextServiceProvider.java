package app.spay;

import android.content.Context;

public final class ContextServiceProvider implements c8.d_2 {
    public final c8.d_2 contextProvider;

    public ContextServiceProvider(c8.d_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ContextService get() {
        Context context = (Context) this.contextProvider.get();
        // Builds a new ContextService per call, from the context the provider returns at that
        // moment.
        return (ContextService) c8.j_2.e(new ContextService(context));
    }
}
