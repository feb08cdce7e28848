/*
 * Turns an error payload into an ErrorResponse subtype by reading the nested error object and
 * switching on its type string.
 */
package ru.evtatia.sdk.auth.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.model.ErrorResponse
import ru.evtatia.sdk.auth.model.IllegalParametersErrorResponse
import ru.evtatia.sdk.auth.model.InvalidTokenErrorResponse
import ru.evtatia.sdk.auth.model.RulesViolationErrorResponse
import ru.evtatia.sdk.auth.model.TechnicalErrorResponse
import java.lang.reflect.Type

internal class ErrorResponseDeserializer : JsonDeserializer<ErrorResponse> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): ErrorResponse {
        // The top level and its error member must both be JSON objects; if error is missing or of
        // another kind, this line throws instead of returning.
        val error = json.asJsonObject.get("error").asJsonObject
        // Only IllegalParameters and RuleViolation are decoded field by field from the nested
        // object, InvalidToken maps to a shared value, and every other string becomes
        // TechnicalErrorResponse, whose retryAfter is a Long or null when the member is absent.
        return when (error.get("type").asString) {
            "IllegalParameters" ->
                context.deserialize(error, IllegalParametersErrorResponse::class.java)
            "RuleViolation" ->
                context.deserialize(error, RulesViolationErrorResponse::class.java)
            "InvalidToken" ->
                InvalidTokenErrorResponse
            else ->
                TechnicalErrorResponse(error.get("retryAfter")?.asLong)
        }
    }
}
