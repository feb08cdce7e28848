package feedback.ui;

import c8.j_2;

import feedback.shared.sdk.api.network.entities.Campaign;

public final class SessionFactory {
  public final FeedbackComponent sdkComponent;

  public SessionFactory(FeedbackComponent sdkComponent) {
    this.sdkComponent = sdkComponent;
  }

  /**
   * Campaign and settings go through j_2.b before use. Each session gets its own new Placeholder.
   */
  public final CatalogAdapterListener createSession(Campaign campaign,
      FeedbackSettings settings) {
    j_2.b(campaign);
    j_2.b(settings);
    return new CatalogAdapterListener(this.sdkComponent, new Placeholder(), campaign, settings);
  }
}
