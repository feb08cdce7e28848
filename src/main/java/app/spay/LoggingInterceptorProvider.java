package app.spay;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Each get() builds a new logging interceptor from the two providers.
 */
public final class LoggingInterceptorProvider implements c8.d_2 {
  public final g9.a_2 settings;
  public final g9.a_2 tokenStorage;

  public LoggingInterceptorProvider(g9.a_2 tokenStorageProvider, g9.a_2 settingsProvider) {
    this.tokenStorage = tokenStorageProvider;
    this.settings = settingsProvider;
  }

  @Override
  public final Object get() {
    PaymentListener paymentListener = (PaymentListener) this.tokenStorage.get();
    Feature featureToggle = (Feature) this.settings.get();
    // BODY level logs request and response lines, headers and full bodies; every line is handed to
    // HttpLogger.
    return (HttpLoggingInterceptor) c8.j_2.e(new HttpLoggingInterceptor(new HttpLogger(paymentListener, featureToggle)).setLevel(HttpLoggingInterceptor.Level.BODY));
  }
}
