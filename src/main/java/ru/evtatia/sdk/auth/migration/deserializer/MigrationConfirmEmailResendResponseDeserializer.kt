/*
 * Decodes the reply to a confirm-email resend into its error class or its success class. The class
 * is picked from the shape of the JSON object alone, before any field is read.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResendSuccessResponse

internal class MigrationConfirmEmailResendResponseDeserializer: JsonDeserializer<MigrationConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResendResponse {
        // Whether an "error" member exists decides the branch, whatever its value. An object
        // without it, even an empty {}, is read as a success.
        return if (json.asJsonObject.has("error")) {
            context.deserialize<MigrationConfirmEmailResendErrorResponse>(
                json,
                MigrationConfirmEmailResendErrorResponse::class.java
            )
        } else {
            // Fields the success class expects but the payload lacks are not checked here.
            context.deserialize<MigrationConfirmEmailResendSuccessResponse>(
                json,
                MigrationConfirmEmailResendSuccessResponse::class.java
            )
        }
    }
}
