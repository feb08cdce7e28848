/*
 * Dagger factory whose get() builds a new AppConfig on each call from the ActivityTracker that
 * trackerProvider yields.
 */
package feedback.ui;

import javax.inject.Provider;

public final class ActivityHolderFactory implements dagger.internal.Factory {

    public final Provider trackerProvider;

    public ActivityHolderFactory(dagger.internal.Factory trackerProvider) {
        super();
        this.trackerProvider = trackerProvider;
    }

    @Override
    public final Object get() {
        return new AppConfig((ActivityTracker) this.trackerProvider.get());
    }
}
