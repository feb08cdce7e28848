package ru.evtatia.sdk.core_api

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper

/** The SDK's JSON mapper: unknown fields are ignored. */
object Serializer {
    private val objectMapper: ObjectMapper = ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    @JvmStatic
    fun getJacksonObjectMapper(): ObjectMapper = objectMapper
}
