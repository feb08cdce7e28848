/*
 * Each get() builds a new ScreenshotPickerDialog from four providers, cast in argument order to
 * Activity, List, FeedbackSettings and SettingsStore. No instance is kept between calls, and a
 * provider yielding another type fails with ClassCastException.
 */
package feedback.ui;

import android.app.Activity;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;


/**
 * The constructor accepts a Factory for the third argument, which is stored as a Provider because
 * Factory is a Provider.
 */
public final class ActivityScopedFactory implements Factory {
  public final Provider cameraProvider;

  public final Provider settingsHolderProvider;

  public final Provider settingsProvider;

  public final Provider cacheProvider;

  public ActivityScopedFactory(Provider cameraProvider,
      Provider settingsHolderProvider, Factory settingsProvider,
      Provider cacheProvider) {
    this.cameraProvider = cameraProvider;
    this.settingsHolderProvider = settingsHolderProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public final Object get() {
    return new ScreenshotPickerDialog((Activity) this.cameraProvider.get(),
        (List) this.settingsHolderProvider.get(), (FeedbackSettings) this.settingsProvider.get(),
        (SettingsStore) this.cacheProvider.get());
  }
}
