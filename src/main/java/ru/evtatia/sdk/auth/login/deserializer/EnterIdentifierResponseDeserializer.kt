/*
 * Splits the enter-identifier reply into error and success subclasses. The error subclass is the
 * one EnterIdentifierCommandExecutor inspects for an ErrorProcessingRequest when deciding whether
 * to retry.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import java.lang.reflect.Type

internal class EnterIdentifierResponseDeserializer : JsonDeserializer<LoginEnterIdentifierResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginEnterIdentifierResponse {
        // Presence of an "error" key alone selects the error class, after which the Gson context
        // maps the full object into it.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginEnterIdentifierErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginEnterIdentifierSuccessResponse::class.java
            )
    }

}
