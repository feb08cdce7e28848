/*
 * Builds a set-email reply from JSON. Objects with a top-level "error" member go to
 * MigrationSetEmailErrorResponse, and everything else goes to MigrationSetEmailSuccessResponse.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetEmailSuccessResponse

/**
 * Both branch types must be subtypes of MigrationSetEmailResponse for the if-expression to satisfy
 * the declared return type.
 */
internal class MigrationSetEmailResponseDeserializer: JsonDeserializer<MigrationSetEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetEmailResponse {
        // An explicit "error": null still counts as present, since has checks for the key, not for
        // a non-null value.
        return if (json.asJsonObject.has("error")) {
            context.deserialize<MigrationSetEmailErrorResponse>(
                json,
                MigrationSetEmailErrorResponse::class.java
            )
        } else {
            context.deserialize<MigrationSetEmailSuccessResponse>(
                json,
                MigrationSetEmailSuccessResponse::class.java
            )
        }
    }
}
