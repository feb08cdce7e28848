/*
 * Turns a Gson tree for the acquire-authorization reply into one of two concrete response classes,
 * chosen by whether the top-level object carries an "error" key. The context then fills the chosen
 * class using Gson's usual field mapping.
 */
package ru.evtatia.sdk.auth.migration.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationSuccessResponse

/**
 * Both branch types must be subtypes of MigrationAcquireAuthorizationResponse, or the
 * if-expression would not match the declared return type.
 */
internal class AcquireAuthorizationResponseDeserializer: JsonDeserializer<MigrationAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): MigrationAcquireAuthorizationResponse {
        // asJsonObject throws IllegalStateException when the body is an array or primitive. The
        // test looks only at the key, so {"error": null} still takes the error branch.
        return if (json.asJsonObject.has("error")) {
            context.deserialize<MigrationAcquireAuthorizationErrorResponse>(
                json,
                MigrationAcquireAuthorizationErrorResponse::class.java
            )
        } else {
            context.deserialize<MigrationAcquireAuthorizationSuccessResponse>(
                json,
                MigrationAcquireAuthorizationSuccessResponse::class.java
            )
        }
    }
}
