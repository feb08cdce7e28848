/*
 * Picks the concrete type for a confirm-email reply from Gson. It checks whether the JSON object
 * carries an "error" key, then lets Gson decode the same element as either the error or the
 * success response class.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailDeserializer : JsonDeserializer<EnrollmentConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResponse {
        return when {
            // Only the presence of the key counts, not its value, so an object whose "error" is
            // JSON null still becomes the error response; a body that is not a JSON object makes
            // asJsonObject throw.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentConfirmEmailErrorResponse::class.java)
            else ->
                context.deserialize(json, EnrollmentConfirmEmailSuccessResponse::class.java)
        }
    }
}
