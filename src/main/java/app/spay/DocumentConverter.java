/*
 * Retrofit converter that reads a response body into a string and parses it as HTML with Jsoup.
 * The parsed Document is returned wrapped in an HtmlPage.
 */
package app.spay;

import java.io.IOException;

import org.jsoup.Jsoup;

import okhttp3.ResponseBody;

import org.jsoup.nodes.Document;

import retrofit2.Converter;

public final class DocumentConverter implements Converter {
    public static final ResponseConverterFactory CONVERTER = new ResponseConverterFactory();

    @Override
    public final Object convert(Object input) throws IOException {
        // OkHttp's string() reads the whole body into memory and closes it, so the body can be
        // read only once.
        Document document = Jsoup.parse(((ResponseBody) input).string());
        return new HtmlPage(document);
    }
}
