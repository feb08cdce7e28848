/*
 * Gives the acquire-authorization reply its concrete type: LoginAcquireAuthorizationErrorResponse
 * if the body has an "error" key, LoginAcquireAuthorizationSuccessResponse otherwise. The Gson
 * context does the field mapping for either.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationSuccessResponse
import java.lang.reflect.Type

internal class LoginAcquireAuthorizationResponseDeserializer : JsonDeserializer<LoginAcquireAuthorizationResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginAcquireAuthorizationResponse {
        // The test looks only at the outer object, so an "error" nested inside another field does
        // not count; a non-object body throws in asJsonObject.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginAcquireAuthorizationErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginAcquireAuthorizationSuccessResponse::class.java
            )
    }

}
