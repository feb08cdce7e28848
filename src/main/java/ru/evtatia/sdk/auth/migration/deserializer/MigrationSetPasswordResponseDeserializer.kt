/*
 * Converts a set-password reply into its error or success form with one key check on the top-level
 * object, leaving field mapping to the deserialization context.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordSuccessResponse

internal class MigrationSetPasswordResponseDeserializer: JsonDeserializer<MigrationSetPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPasswordResponse {
        // The check runs before any field is read, so the chosen class alone decides how the
        // remaining members, "error" included, are mapped.
        return if (json.asJsonObject.has("error")) {
            context.deserialize<MigrationSetPasswordErrorResponse>(
                json,
                MigrationSetPasswordErrorResponse::class.java
            )
        } else {
            // Any body without "error" lands here, whatever else it holds. Missing success fields
            // are not validated in this method.
            context.deserialize<MigrationSetPasswordSuccessResponse>(
                json,
                MigrationSetPasswordSuccessResponse::class.java
            )
        }
    }
}
