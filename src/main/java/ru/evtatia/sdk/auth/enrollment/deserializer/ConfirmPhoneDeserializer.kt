/*
 * Decodes a confirm-phone reply in two passes. The first tests the object for an "error" key, and
 * the second hands the unchanged element back to Gson with the error or success class chosen from
 * that test.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneDeserializer : JsonDeserializer<EnrollmentConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentConfirmPhoneResponse {
        return when {
            // For example, an object with "error" plus other fields goes wholly to the error
            // class, and any field it lacks is left at that class's defaults. An object with no
            // "error" key goes to the success class.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentConfirmPhoneErrorResponse::class.java)
            else ->
                context.deserialize(json, EnrollmentConfirmPhoneSuccessResponse::class.java)
        }
    }
}
