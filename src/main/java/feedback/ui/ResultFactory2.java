package feedback.ui;

import g9.a_2;

import xyz.dramenia.ui.ComponentContext;

public final class ResultFactory2 implements c8.d_2 {

    public final a_2 contextProvider;
    public final a_2 queueProvider;
    public final a_2 loggerProvider;
    public final a_2 scopeProvider;

    /**
     * Arguments map in order: store to context, session to queue, logger to logger, scope to
     * scope.
     */
    public ResultFactory2(a_2 store, a_2 session, a_2 logger, a_2 scope) {
        super();
        this.contextProvider = store;
        this.queueProvider = session;
        this.loggerProvider = logger;
        this.scopeProvider = scope;
    }

    @Override
    public final Object get() {
        // Builds a new ComponentBundle per call; each cast must match what its provider yields.
        return new ComponentBundle((ComponentContext) this.contextProvider.get(), (CampaignRequestQueue) this.queueProvider.get(),
                (DebugLogger) this.loggerProvider.get(), (kotlinx.coroutines.M_2) this.scopeProvider.get());
    }
}
