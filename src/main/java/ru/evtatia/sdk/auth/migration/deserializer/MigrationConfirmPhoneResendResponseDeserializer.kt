/*
 * Chooses the concrete class for a confirm-phone resend reply. Objects with an "error" member
 * become the error response, and all other objects become the success response.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResendSuccessResponse

internal class MigrationConfirmPhoneResendResponseDeserializer: JsonDeserializer<MigrationConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResendResponse {
        // Only the top level is inspected, so an "error" key nested inside another field does not
        // count. A non-object body makes asJsonObject throw before either branch runs.
        return if (json.asJsonObject.has("error")) {
            // The concrete class is passed explicitly so that Gson constructs that type instead of
            // the declared response type.
            context.deserialize<MigrationConfirmPhoneResendErrorResponse>(
                json,
                MigrationConfirmPhoneResendErrorResponse::class.java
            )
        } else {
            context.deserialize<MigrationConfirmPhoneResendSuccessResponse>(
                json,
                MigrationConfirmPhoneResendSuccessResponse::class.java
            )
        }
    }
}
