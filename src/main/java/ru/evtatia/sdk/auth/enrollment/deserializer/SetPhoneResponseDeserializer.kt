/*
 * Decodes a set-phone reply by checking for an "error" key and then asking Gson for the matching
 * concrete response class. Every JSON object therefore yields exactly one of the two forms.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneSuccessResponse
import java.lang.reflect.Type

internal class SetPhoneResponseDeserializer : JsonDeserializer<EnrollmentSetPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetPhoneResponse {
        return when {
            // Any object without "error", even one missing all expected success fields, is still
            // decoded as a success response.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentSetPhoneErrorResponse::class.java)
            else ->
                context.deserialize(json, EnrollmentSetPhoneSuccessResponse::class.java)
        }
    }
}
