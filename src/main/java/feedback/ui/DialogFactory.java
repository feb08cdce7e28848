package feedback.ui;

import android.app.Activity;

import c8.d_2;

import g9.a_2;

/**
 * Creates a new FeedbackDialog2 on each get(), from the activity provider and the feedback
 * settings.
 */
public final class DialogFactory implements d_2 {
  public final a_2 cacheProvider;

  public final a_2 settings;

  public DialogFactory(a_2 cacheProvider,
      d_2 settings) {
    this.cacheProvider = cacheProvider;
    this.settings = settings;
  }

  @Override
  public final Object get() {
    Activity activity = (Activity) this.cacheProvider.get();
    FeedbackSettings feedbackSettings = (FeedbackSettings) this.settings.get();
    return new FeedbackDialog2(activity, feedbackSettings);
  }
}
