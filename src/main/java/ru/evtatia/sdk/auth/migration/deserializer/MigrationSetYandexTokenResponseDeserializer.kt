/*
 * Decodes the reply to setting a Yandex token. It chooses between the error and success classes
 * from the presence of a top-level "error" key, and the context then maps the fields.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetYandexTokenSuccessResponse

internal class MigrationSetYandexTokenResponseDeserializer: JsonDeserializer<MigrationSetYandexTokenResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationSetYandexTokenResponse {
        // For example {"error":{}} becomes MigrationSetYandexTokenErrorResponse and {} becomes
        // MigrationSetYandexTokenSuccessResponse. The key's value is never examined.
        return if (json.asJsonObject.has("error")) {
            context.deserialize<MigrationSetYandexTokenErrorResponse>(
                json,
                MigrationSetYandexTokenErrorResponse::class.java
            )
        } else {
            // Passing the concrete class tells Gson which class to construct and fill, and the
            // result already has the declared response type.
            context.deserialize<MigrationSetYandexTokenSuccessResponse>(
                json,
                MigrationSetYandexTokenSuccessResponse::class.java
            )
        }
    }
}
