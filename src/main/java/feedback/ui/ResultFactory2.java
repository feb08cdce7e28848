/*
 * Dagger factory that builds a new ComponentBundle on each get() from a NetworkApi, a
 * CampaignRequestQueue, a DebugLogger and a coroutine scope, pulled in that order. The parameters
 * store, session, logger and scope fill contextProvider, queueProvider, loggerProvider and
 * scopeProvider respectively.
 */
package feedback.ui;

import javax.inject.Provider;

import xyz.dramenia.ui.NetworkApi;

public final class ResultFactory2 implements dagger.internal.Factory {

    public final Provider contextProvider;
    public final Provider queueProvider;
    public final Provider loggerProvider;
    public final Provider scopeProvider;

    public ResultFactory2(Provider store, Provider session, Provider logger, Provider scope) {
        super();
        this.contextProvider = store;
        this.queueProvider = session;
        this.loggerProvider = logger;
        this.scopeProvider = scope;
    }

    @Override
    public final Object get() {
        return new ComponentBundle((NetworkApi) this.contextProvider.get(), (CampaignRequestQueue) this.queueProvider.get(),
                (DebugLogger) this.loggerProvider.get(), (kotlinx.coroutines.CoroutineScope) this.scopeProvider.get());
    }
}
