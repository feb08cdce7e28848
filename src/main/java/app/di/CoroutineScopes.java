/*
 * Singleton that builds a fresh coroutine scope on each call, for use as an injected dependency.
 */
package app.di;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineScopes {
    public static final CoroutineScopes INSTANCE = new CoroutineScopes();

    private CoroutineScopes() {
    }

    public final CoroutineScope createIoScope() {
        // Work runs on the immediate main dispatcher, which executes inline when already on the
        // main thread. The supervisor job keeps one failed child from cancelling its siblings.
        return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
    }
}
