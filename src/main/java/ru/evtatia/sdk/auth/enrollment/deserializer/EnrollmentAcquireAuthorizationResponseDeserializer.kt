/*
 * Maps an acquire-authorization reply onto its error or success subclass, depending on whether the
 * JSON object contains an "error" member. Unlike the other deserializers here, this class is
 * public.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationSuccessResponse
import java.lang.reflect.Type

class EnrollmentAcquireAuthorizationResponseDeserializer : JsonDeserializer<EnrollmentAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): EnrollmentAcquireAuthorizationResponse {
        return when {
            // Gson decodes the chosen concrete class itself, so the same element is read twice:
            // once for the key check and once for the fields.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentAcquireAuthorizationErrorResponse::class.java)
            else ->
                context.deserialize(json, EnrollmentAcquireAuthorizationSuccessResponse::class.java)
        }
    }
}
