package feedback.ui;

import dagger.internal.Preconditions;

public final class SessionCreator {
  public final FeedbackComponent component;

  public final CatalogAdapterListener sessionFactory;

  public SessionCreator(FeedbackComponent component,
      CatalogAdapterListener sessionFactory) {
    this.component = component;
    this.sessionFactory = sessionFactory;
  }

  /**
   * Both arguments go through Preconditions.checkNotNull first. Each session gets a new ReportModule alongside the
   * shared component.
   */
  public final ScreenComponent createCampaignSession(TransformTrigger transform,
      PageFlowListener sessionHooks) {
    Preconditions.checkNotNull(transform);
    Preconditions.checkNotNull(sessionHooks);
    return new ScreenComponent(this.component, this.sessionFactory, new ReportModule(), transform, sessionHooks);
  }
}
