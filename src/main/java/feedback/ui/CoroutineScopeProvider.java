/*
 * Supplies a new CoroutineScope on the IO dispatcher on each get() call, so each consumer gets its
 * own scope with its own Job.
 */
package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineScopeProvider implements Factory {
    public final FeedbackModule module;

    public CoroutineScopeProvider(FeedbackModule feedbackModule) {
        this.module = feedbackModule;
    }

    @Override
    public final Object get() {
        this.module.getClass();
        return Preconditions.checkNotNullFromProvides(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
    }
}
