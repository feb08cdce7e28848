/*
 * Builds, on first use, the single Gson instance that the SDK reads and writes its JSON with, and
 * hands it out through getGson. It adds adapters for OffsetDateTime and for the two error types.
 */
package ru.evtatia.sdk.auth

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.deserializer.ErrorResponseDeserializer
import ru.evtatia.sdk.auth.deserializer.ProcessErrorDeserializer
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.ProcessError

/**
 * Kotlin's lazy is synchronized by default, so concurrent first calls still build only one
 * instance.
 */
private val sdkGson: Gson by lazy {
    GsonBuilder()
        .registerTypeAdapter(
            OffsetDateTime::class.java,
            JsonDeserializer { json, _, _ -> OffsetDateTime.parse(json.asString) }
        )
        .registerTypeAdapter(
            OffsetDateTime::class.java,
            JsonSerializer<OffsetDateTime> { value, _, _ -> JsonPrimitive(value.toString()) }
        )
        .registerTypeAdapter(ProcessError::class.java, ProcessErrorDeserializer())
        .registerTypeAdapter(ErrorResponse::class.java, ErrorResponseDeserializer())
        .create()
}

/** The SDK's JSON reader and writer: times in ISO-8601, errors by their "type". */
fun getGson(): Gson = sdkGson
