/*
 * Each get() creates a new FeedbackDialog2 from the Activity and FeedbackSettings its two
 * providers yield. Nothing is cached, so every call returns a distinct dialog.
 */
package feedback.ui;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactory implements Factory {
  public final Provider cacheProvider;

  public final Provider settings;

  public DialogFactory(Provider cacheProvider,
      Factory settings) {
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
