package feedback.ui;

import c8.j_2;

public final class SessionCreator {
  public final FeedbackComponent component;

  public final CatalogAdapterListener sessionFactory;

  public SessionCreator(FeedbackComponent component,
      CatalogAdapterListener sessionFactory) {
    this.component = component;
    this.sessionFactory = sessionFactory;
  }

  /**
   * Both arguments go through j_2.b first. Each session gets a new ReportModule alongside the
   * shared component.
   */
  public final ScreenComponent createCampaignSession(TransformTrigger transform,
      PageFlowListener sessionHooks) {
    j_2.b(transform);
    j_2.b(sessionHooks);
    return new ScreenComponent(this.component, this.sessionFactory, new ReportModule(), transform, sessionHooks);
  }
}
