package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the timer of the last campaign start, kept in the SDK's preferences.
 */
public final class LifecycleFactory implements Factory {
  public final FeedbackModule module;

  public LifecycleFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    return Preconditions.checkNotNullFromProvides(new GlobalTimer(new xyz.dramenia.ui.SettingsStore(module.context, null)));
  }
}
