/*
 * Connects Jackson to Retrofit. For each requested Java type, the factory builds a Jackson
 * JavaType. It hands b_2 an ObjectWriter for request bodies and hands c_2 an ObjectReader for
 * response bodies. The single ObjectMapper given to create backs every converter, so its settings
 * apply in both directions.
 */
package retrofit2.converter.jackson;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory that uses Jackson for request and response bodies of any type.
 */
public final class a_2 extends Converter.Factory {
    /**
     * Create an instance using {@code mapper} for JSON serialization and deserialization.
     */
    public static a_2 create(ObjectMapper mapper) {
        // Null is rejected at setup, so a missing mapper fails here instead of on the first call.
        if (mapper == null) throw new NullPointerException("mapper == null");
        return new a_2(mapper);
    }

    private final ObjectMapper mapper;

    private a_2(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
            Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // constructType keeps generic arguments, so a List of some element type is written with
        // that element type.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerFor(javaType);
        return new b_2<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
            Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.readerFor(javaType);
        return new c_2<>(reader);
    }
}
