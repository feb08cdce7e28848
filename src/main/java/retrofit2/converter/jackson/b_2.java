/*
 * Serializes any value to JSON through a prepared ObjectWriter and wraps the bytes as a request
 * body.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class b_2<T> implements Converter<T, RequestBody> {
    /**
     * Every body this converter produces carries this JSON UTF-8 media type.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final ObjectWriter adapter;

    b_2(ObjectWriter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws JsonProcessingException {
        // The whole value is written into memory first. A JsonProcessingException propagates and
        // no body is built.
        byte[] bytes = adapter.writeValueAsBytes(value);
        return RequestBody.create(MEDIA_TYPE, bytes);
    }
}
