/*
 * Decodes a confirm-phone reply, choosing between the error and success classes from a single key
 * test and letting the context map the fields.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmPhoneSuccessResponse

/**
 * Because the result of the if-expression is returned as MigrationConfirmPhoneResponse, both
 * classes it builds must be subtypes of that type.
 */
internal class MigrationConfrimPhoneResponseDeserializer: JsonDeserializer<MigrationConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmPhoneResponse {
        // For example {"error":{}} yields MigrationConfirmPhoneErrorResponse, while {} yields
        // MigrationConfirmPhoneSuccessResponse.
        return if (json.asJsonObject.has("error")) {
            context.deserialize<MigrationConfirmPhoneErrorResponse>(
                json,
                MigrationConfirmPhoneErrorResponse::class.java
            )
        } else {
            context.deserialize<MigrationConfirmPhoneSuccessResponse>(
                json,
                MigrationConfirmPhoneSuccessResponse::class.java
            )
        }
    }
}
