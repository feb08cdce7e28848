package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new SmilesGroupWrapper on each get(). Argument order is binding, settings, field,
 * change listener, and each cast must match what its provider yields.
 */
public final class ScenarioFactory implements Factory {
  public final Provider activityHolderProvider;

  public final Provider settings;

  public final Provider cacheProvider;

  public final Provider contextComponent;

  public ScenarioFactory(Provider activityHolderProvider,
      Factory settings, Provider cacheProvider,
      Factory contextComponent) {
    this.activityHolderProvider = activityHolderProvider;
    this.settings = settings;
    this.cacheProvider = cacheProvider;
    this.contextComponent = contextComponent;
  }

  @Override
  public final Object get() {
    return new SmilesGroupWrapper((SmilesLayoutBinding) this.activityHolderProvider.get(),
        (FeedbackSettings) this.settings.get(), (Field) this.cacheProvider.get(),
        (ChangeListener) this.contextComponent.get());
  }
}
