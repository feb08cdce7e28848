/*
 * Carries four providers for RequestProvider: initProviders passes trigger, appId, base URL and
 * the API version string, in that order.
 */
package feedback.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClientArgs {
  public final Provider clientProvider;

  public final Provider appIdProvider;

  public final Provider baseUrlProvider;

  public final Provider apiVersion;

  public ApiClientArgs(Provider clientProvider, Provider appIdProvider, Provider baseUrlProvider,
      Factory apiVersion) {
    this.clientProvider = clientProvider;
    this.appIdProvider = appIdProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.apiVersion = apiVersion;
  }
}
