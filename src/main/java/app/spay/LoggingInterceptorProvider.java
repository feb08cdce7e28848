/*
 * Dagger factory that builds a new OkHttp logging interceptor on each get(), writing through an
 * HttpLogger made from the PaymentListener and Feature providers. Level BODY logs headers and
 * bodies of requests and responses.
 */
package app.spay;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements dagger.internal.Factory {
  public final javax.inject.Provider settings;
  public final javax.inject.Provider tokenStorage;

  public LoggingInterceptorProvider(javax.inject.Provider tokenStorageProvider, javax.inject.Provider settingsProvider) {
    this.tokenStorage = tokenStorageProvider;
    this.settings = settingsProvider;
  }

  @Override
  public final Object get() {
    PaymentListener paymentListener = (PaymentListener) this.tokenStorage.get();
    Feature featureToggle = (Feature) this.settings.get();
    return (HttpLoggingInterceptor) dagger.internal.Preconditions.checkNotNullFromProvides(new HttpLoggingInterceptor(new HttpLogger(paymentListener, featureToggle)).setLevel(HttpLoggingInterceptor.Level.BODY));
  }
}
