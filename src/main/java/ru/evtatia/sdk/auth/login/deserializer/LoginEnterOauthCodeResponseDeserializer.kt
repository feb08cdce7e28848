/*
 * Converts the reply to an OAuth-code submission into the error or success response class, decided
 * by whether the top-level object carries an "error" key.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterOauthCodeSuccessResponse
import java.lang.reflect.Type

internal class LoginEnterOauthCodeResponseDeserializer : JsonDeserializer<LoginEnterOauthCodeResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginEnterOauthCodeResponse {
        // The same JSON element is reused for the chosen class, so both classes read their fields
        // from the unmodified body.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginEnterOauthCodeErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginEnterOauthCodeSuccessResponse::class.java
            )
    }

}
