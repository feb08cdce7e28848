/*
 * Chooses between the error and success forms of a confirm-phone resend reply by key lookup. Gson
 * then builds the chosen concrete class from the same JSON tree.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneResendDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResendResponse {
        return when {
            // The check needs a JSON object; an array or primitive body throws from asJsonObject
            // before any class is chosen.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentConfirmPhoneResendErrorResponse::class.java)
            else -> {
                // The success class is the fallback for every object without "error", including an
                // empty object {}.
                context.deserialize(json, EnrollmentConfirmPhoneResendSuccessResponse::class.java)
            }
        }
    }
}
