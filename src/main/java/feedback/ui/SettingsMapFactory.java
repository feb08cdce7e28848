package feedback.ui;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Supplies the map of loaded campaigns by trigger name. The request queue fills it on its thread
 * while the main thread reads it, so it is a concurrent map.
 */
public final class SettingsMapFactory implements Factory {
  public final FeedbackModule module;

  public SettingsMapFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    this.module.getClass();
    return (Map) Preconditions.checkNotNullFromProvides(new ConcurrentHashMap());
  }
}
