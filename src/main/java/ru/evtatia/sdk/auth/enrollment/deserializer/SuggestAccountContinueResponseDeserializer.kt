/*
 * Selects the error or success class for a suggest-account continue reply, using whether the JSON
 * object has an "error" key. Gson then reads the full object into that class, so callers receive
 * the base response type already narrowed to one concrete form.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueSuccessResponse
import java.lang.reflect.Type

internal class SuggestAccountContinueResponseDeserializer : JsonDeserializer<EnrollmentSuggestAccountContinueResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSuggestAccountContinueResponse {
        return when {
            // The lookup requires an object body; asJsonObject throws for arrays or primitives.
            // The success branch passes the concrete class so the context does not re-enter this
            // deserializer.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentSuggestAccountContinueErrorResponse::class.java)
            else ->
                context.deserialize(
                    json, EnrollmentSuggestAccountContinueSuccessResponse::class.java
                )
        }
    }
}
