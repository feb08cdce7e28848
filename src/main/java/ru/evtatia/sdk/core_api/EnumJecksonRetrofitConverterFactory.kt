package ru.evtatia.sdk.core_api

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

/** Writes enum query and path parameters by their JSON name, as the request bodies do. */
class EnumJecksonRetrofitConverterFactory : Converter.Factory() {
    override fun stringConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, String>? =
        if (type is Class<*> && type.isEnum) {
            Converter<Any, String> { value -> Serializer.getJacksonObjectMapper().writeValueAsString(value).trim('"') }
        } else null
}
