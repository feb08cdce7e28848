package feedback.ui;

import g9.a_2;

public final class ActivityHolderFactory implements c8.d_2 {

    public final a_2 trackerProvider;

    public ActivityHolderFactory(c8.d_2 trackerProvider) {
        super();
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        // Each call wraps whatever ActivityTracker the provider currently yields in a new holder.
        return new ActivityHolderImpl((ActivityTracker) this.trackerProvider.get());
    }
}
