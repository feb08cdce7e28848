package feedback.ui;

import c8.d_2;

import g9.a_2;

/**
 * Bundles the four providers RequestProvider needs: settings, app id, base URL and API version, in
 * that constructor order.
 */
public final class ApiClientArgs {
  public final a_2 clientProvider;

  public final a_2 appIdProvider;

  public final a_2 baseUrlProvider;

  public final a_2 apiVersion;

  public ApiClientArgs(a_2 clientProvider, a_2 appIdProvider, a_2 baseUrlProvider,
      d_2 str) {
    this.clientProvider = clientProvider;
    this.appIdProvider = appIdProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.apiVersion = str;
  }
}
