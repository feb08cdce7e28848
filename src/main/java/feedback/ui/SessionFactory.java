package feedback.ui;

import dagger.internal.Preconditions;

import feedback.shared.sdk.api.network.entities.Campaign;

public final class SessionFactory {
  public final FeedbackComponent sdkComponent;

  public SessionFactory(FeedbackComponent sdkComponent) {
    this.sdkComponent = sdkComponent;
  }

  /**
   * Campaign and settings go through Preconditions.checkNotNull before use. Each session gets its own new Placeholder.
   */
  public final CatalogAdapterListener createSession(Campaign campaign,
      FeedbackSettings settings) {
    Preconditions.checkNotNull(campaign);
    Preconditions.checkNotNull(settings);
    return new CatalogAdapterListener(this.sdkComponent, new Placeholder(), campaign, settings);
  }
}
