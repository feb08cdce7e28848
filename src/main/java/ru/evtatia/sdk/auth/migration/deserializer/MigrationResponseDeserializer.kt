/*
 * Decodes every migration reply the same way, as MigrationSuccessResponse, with no test for an
 * "error" key.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSuccessResponse

internal class MigrationResponseDeserializer : JsonDeserializer<MigrationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationResponse {
        // The explicit type argument makes the call return MigrationResponse, so the success
        // instance is handed back as the general type.
        return context.deserialize<MigrationResponse>(json, MigrationSuccessResponse::class.java)
    }
}
