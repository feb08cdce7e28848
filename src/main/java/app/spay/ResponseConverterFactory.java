/*
 * Retrofit converter factory that handles only response bodies declared exactly as HtmlPage,
 * converting them with DocumentConverter.
 */
package app.spay;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ResponseConverterFactory extends Converter.Factory {
  @Override
  public final Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
    if (type != HtmlPage.class) {
      // Returning null lets Retrofit try the next registered converter factory.
      return null;
    }
    return new DocumentConverter();
  }
}
