/*
 * Dagger factory that builds a new HttpClientFactory on each get call from the logging interceptor
 * and the app configuration that its providers supply.
 */
package app.spay;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientProvider implements dagger.internal.Factory {
   public final LoggingInterceptorProvider loggingInterceptor;
   public final AppConfigProvider appConfig;

   public OkHttpClientProvider(LoggingInterceptorProvider loggingInterceptor, AppConfigProvider appConfig) {
      this.loggingInterceptor = loggingInterceptor;
      this.appConfig = appConfig;
   }

   @Override
   public final Object get() {
      // checkNotNullFromProvides throws NullPointerException for null; a freshly constructed
      // object always passes through it.
      return (HttpClientFactory) dagger.internal.Preconditions.checkNotNullFromProvides(new HttpClientFactory((HttpLoggingInterceptor) this.loggingInterceptor.get(), (AppConfig) this.appConfig.get()));
   }
}
