/*
 * Parses a response body as JSON into the type the ObjectReader was built for.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class c_2<T> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;

    c_2(ObjectReader reader) {
        this.adapter = reader;
    }

    public T read(ResponseBody value) throws IOException {
        // The finally block closes the body even when Jackson throws on malformed JSON, so the
        // response is released on failure too.
        try {
            return adapter.readValue(value.charStream());
        } finally {
            value.close();
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return read(value);
    }
}
