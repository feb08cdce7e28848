/*
 * Groups six providers for BundleFactory. Binding is purely positional: initProviders passes
 * layout, trigger, session, cache, lifecycle and extras providers, so field names do not describe
 * their contents.
 */
package feedback.ui;

import javax.inject.Provider;

public final class ProviderBundle {
  public final Provider cacheProvider;

  public final Provider dataProvider;

  public final Provider screenProvider;

  public final Provider reasonProvider;

  public final Provider uploadProvider;

  public final Provider clientProvider;

  public ProviderBundle(Provider cacheProvider,
      Provider dataProvider, Provider screenProvider,
      Provider reasonProvider, Provider uploadProvider,
      Provider clientProvider) {
    this.cacheProvider = cacheProvider;
    this.dataProvider = dataProvider;
    this.screenProvider = screenProvider;
    this.reasonProvider = reasonProvider;
    this.uploadProvider = uploadProvider;
    this.clientProvider = clientProvider;
  }
}
