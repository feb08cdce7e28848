/*
 * Immutable holder that groups a NetworkApi, a CampaignRequestQueue, a DebugLogger and a coroutine
 * scope so they travel as one object; ResultFactory2 builds it from four providers.
 */
package feedback.ui;

import xyz.dramenia.ui.NetworkApi;

public final class ComponentBundle {

    public final NetworkApi componentContext;
    public final CampaignRequestQueue requestQueue;
    public final DebugLogger logger;
    public final kotlinx.coroutines.CoroutineScope scope;

    public ComponentBundle(NetworkApi context, CampaignRequestQueue queue, DebugLogger logger,
            kotlinx.coroutines.CoroutineScope scope) {
        super();
        this.componentContext = context;
        this.requestQueue = queue;
        this.logger = logger;
        this.scope = scope;
    }

}
