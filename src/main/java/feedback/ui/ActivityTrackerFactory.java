package feedback.ui;

import c8.j_2;

public final class ActivityTrackerFactory implements c8.d_2 {
    public final ContextModule module;

    public ActivityTrackerFactory(ContextModule module) {
        super();
        this.module = module;
    }

    @Override
    public final Object get() {
        // Each call constructs a new QueryParamStore and passes it through j_2.e.
        return (QueryParamStore) j_2.e(new QueryParamStore());
    }
}
