package feedback.ui;

import g9.a_2;

/**
 * Carries six providers to BundleFactory. FeedbackComponent fills them positionally with the
 * layout, settings, session, scope, lifecycle and extras providers.
 */
public final class ProviderBundle {
  public final a_2 cacheProvider;

  public final a_2 dataProvider;

  public final a_2 screenProvider;

  public final a_2 reasonProvider;

  public final a_2 uploadProvider;

  public final a_2 clientProvider;

  public ProviderBundle(a_2 cacheProvider,
      a_2 dataProvider, a_2 screenProvider,
      a_2 reasonProvider, a_2 uploadProvider,
      a_2 clientProvider) {
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.screenProvider = screenProvider;
    this.reasonProvider = reasonProvider;
    this.uploadProvider = uploadProvider;
    this.clientProvider = clientProvider;
  }
}
