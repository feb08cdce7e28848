package feedback.ui;

import dagger.internal.Preconditions;

public final class ActivityTrackerFactory implements dagger.internal.Factory {
    public final FeedbackModule module;

    public ActivityTrackerFactory(FeedbackModule module) {
        super();
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call constructs a new QueryParamStore and passes it through Preconditions.checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(new QueryParamStore());
    }
}
