/*
 * Maps a confirm-email reply onto MigrationConfirmEmailErrorResponse or
 * MigrationConfirmEmailSuccessResponse by testing for a top-level "error" key. The whole,
 * unmodified tree then goes to the context to build that class.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailResponse
import ru.evtatia.sdk.auth.migration.method.MigrationConfirmEmailSuccessResponse

internal class MigrationConfirmEmailResponseDeserializer: JsonDeserializer<MigrationConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationConfirmEmailResponse {
        // A reply with both "error" and success fields goes to the error class, since this check
        // comes first and looks at nothing else.
        return if (json.asJsonObject.has("error")) {
            context.deserialize<MigrationConfirmEmailErrorResponse>(
                json,
                MigrationConfirmEmailErrorResponse::class.java
            )
        } else {
            context.deserialize<MigrationConfirmEmailSuccessResponse>(
                json,
                MigrationConfirmEmailSuccessResponse::class.java
            )
        }
    }
}
