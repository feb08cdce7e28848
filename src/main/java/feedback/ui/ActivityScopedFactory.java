package feedback.ui;

import android.app.Activity;

import c8.d_2;

import g9.a_2;

import java.util.List;

import xyz.dramenia.ui.FeedbackConfig;

/**
 * Creates a new ScreenshotPickerDialog on every get(), from the activity, list, feedback settings
 * and config providers in that order.
 */
public final class ActivityScopedFactory implements d_2 {
  public final a_2 cameraProvider;

  public final a_2 settingsHolderProvider;

  public final a_2 settingsProvider;

  public final a_2 cacheProvider;

  public ActivityScopedFactory(a_2 cameraProvider,
      a_2 settingsHolderProvider, d_2 settingsProvider,
      a_2 cacheProvider) {
    this.cameraProvider = cameraProvider;
    this.settingsHolderProvider = settingsHolderProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    // Each cast must match what its provider yields, or get() throws ClassCastException.
    return new ScreenshotPickerDialog((Activity) this.cameraProvider.get(),
        (List) this.settingsHolderProvider.get(), (FeedbackSettings) this.settingsProvider.get(),
        (FeedbackConfig) this.cacheProvider.get());
  }
}
