/*
 * Decodes every login response body as LoginSuccessResponse, with no check for an "error" key, so
 * anything deserialized as LoginResponse through this class is always that subclass.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import java.lang.reflect.Type

internal class LoginResponseDeserializer : JsonDeserializer<LoginResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext,
    ): LoginResponse {
        return context.deserialize(json, LoginSuccessResponse::class.java)
    }

}
