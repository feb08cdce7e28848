/*
 * Splits a set-email reply into its error or success class by testing for an "error" key on the
 * JSON object. The chosen class is then filled by Gson's own decoding.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailSuccessResponse
import java.lang.reflect.Type

internal class SetEmailDeserializer : JsonDeserializer<EnrollmentSetEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EnrollmentSetEmailResponse {
        return when {
            // A key holding JSON null still counts as present here. Input that is not an object
            // fails inside asJsonObject.
            json.asJsonObject.has("error") ->
                context.deserialize(json, EnrollmentSetEmailErrorResponse::class.java)
            else ->
                context.deserialize(json, EnrollmentSetEmailSuccessResponse::class.java)
        }
    }
}
