/*
 * Deserializes an enter-password reply by first checking the top-level JSON object for an "error"
 * member. It then asks the Gson context to build the matching concrete response class from the
 * same element.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordSuccessResponse
import java.lang.reflect.Type

internal class EnterPasswordResponseDeserializer : JsonDeserializer<LoginEnterPasswordResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginEnterPasswordResponse {
        // Any object without that member, even one with no fields, becomes a success response.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginEnterPasswordErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginEnterPasswordSuccessResponse::class.java
            )
    }

}
