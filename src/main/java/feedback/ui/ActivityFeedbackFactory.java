package feedback.ui;

import android.app.Activity;

import c8.d_2;

import g9.a_2;

import xyz.dramenia.ui.FeedbackDialog;

public final class ActivityFeedbackFactory implements d_2 {
    public final a_2 activityProvider;
    public final a_2 feedbackProvider;

    public ActivityFeedbackFactory(a_2 supplier, d_2 provider) {
        this.activityProvider = supplier;
        this.feedbackProvider = provider;
    }

    @Override
    public final Object get() {
        Activity activity = (Activity) this.activityProvider.get();
        FeedbackSettings feedbackSettings = (FeedbackSettings) this.feedbackProvider.get();
        return new FeedbackDialog(activity, feedbackSettings);
    }
}
