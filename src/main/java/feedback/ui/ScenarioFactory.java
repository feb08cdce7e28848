package feedback.ui;

import feedback.shared.sdk.api.network.entities.Field;

import c8.d_2;

import g9.a_2;

/**
 * Creates a new ScenarioInstance on each get(). Argument order is activity holder, settings,
 * field, context component, and each cast must match what its provider yields.
 */
public final class ScenarioFactory implements d_2 {
  public final a_2 activityHolderProvider;

  public final a_2 settings;

  public final a_2 cacheProvider;

  public final a_2 contextComponent;

  public ScenarioFactory(a_2 activityHolderProvider,
      d_2 settings, a_2 cacheProvider,
      d_2 contextComponent) {
    this.activityHolderProvider = activityHolderProvider;
    this.settings = settings;
    this.cacheProvider = cacheProvider;
    this.contextComponent = contextComponent;
  }

  @Override
  public final Object get() {
    return new ScenarioInstance((ActivityHolder) this.activityHolderProvider.get(),
        (FeedbackSettings) this.settings.get(), (Field) this.cacheProvider.get(),
        (ContextComponent) this.contextComponent.get());
  }
}
