/*
 * Selects the class for a set-phone reply: the error form when the JSON object has an "error" key,
 * the success form otherwise.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPhoneSuccessResponse

internal class MigrationSetPhoneResponseDeserializer: JsonDeserializer<MigrationSetPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetPhoneResponse {
        // Non-object input, such as a JSON array or string, fails in asJsonObject with
        // IllegalStateException rather than reaching either branch.
        return if (json.asJsonObject.has("error")) {
            // The same tree is passed through unchanged, so the error class receives the "error"
            // member along with any sibling fields.
            context.deserialize<MigrationSetPhoneErrorResponse>(
                json,
                MigrationSetPhoneErrorResponse::class.java
            )
        } else {
            context.deserialize<MigrationSetPhoneSuccessResponse>(
                json,
                MigrationSetPhoneSuccessResponse::class.java
            )
        }
    }
}
