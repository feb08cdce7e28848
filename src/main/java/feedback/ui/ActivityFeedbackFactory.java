/*
 * Dagger factory that builds a new FeedbackDialog on every get() call. It reads the current
 * Activity and the FeedbackSettings from its two providers at that moment, not at construction.
 */
package feedback.ui;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import xyz.dramenia.ui.FeedbackDialog;

public final class ActivityFeedbackFactory implements Factory {
    public final Provider activityProvider;
    public final Provider feedbackProvider;

    /**
     * The settings source arrives as a Factory and is stored as a Provider, since every Factory is
     * a Provider.
     */
    public ActivityFeedbackFactory(Provider activityProvider, Factory feedbackProvider) {
        this.activityProvider = activityProvider;
        this.feedbackProvider = feedbackProvider;
    }

    @Override
    public final Object get() {
        Activity activity = (Activity) this.activityProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        return new FeedbackDialog(activity, feedbackSettings);
    }
}
