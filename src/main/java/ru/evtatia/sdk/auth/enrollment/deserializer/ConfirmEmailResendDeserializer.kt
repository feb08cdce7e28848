/*
 * Turns a confirm-email resend reply into EnrollmentConfirmEmailResendErrorResponse when the
 * object has an "error" member, and otherwise into the success class. The second decoding step is
 * done by the Gson context.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResendDeserializer : JsonDeserializer<EnrollmentConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmEmailResendResponse {
        return when {
            // Each branch names a concrete class rather than the base response type, so Gson does
            // not route the call back into this deserializer and loop.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentConfirmEmailResendErrorResponse::class.java)
            else ->
                context.deserialize(json, EnrollmentConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
