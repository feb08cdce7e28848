/*
 * Resolves a set-password reply to EnrollmentSetPasswordErrorResponse or
 * EnrollmentSetPasswordSuccessResponse by checking whether the object has an "error" member. Gson
 * then decodes that concrete class from the same element.
 */
package ru.evtatia.sdk.auth.enrollment.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordSuccessResponse
import java.lang.reflect.Type

internal class SetPasswordDeserializer : JsonDeserializer<EnrollmentSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): EnrollmentSetPasswordResponse {
        return when {
            // Only the key's presence matters, so even an empty or null "error" value selects this
            // branch.
            json.asJsonObject.has("error") -> {
                context.deserialize(json, EnrollmentSetPasswordErrorResponse::class.java)
            }
            else -> {
                // Naming the concrete class means Gson decodes it directly instead of calling back
                // into this deserializer.
                context.deserialize(json, EnrollmentSetPasswordSuccessResponse::class.java)
            }
        }
    }
}
