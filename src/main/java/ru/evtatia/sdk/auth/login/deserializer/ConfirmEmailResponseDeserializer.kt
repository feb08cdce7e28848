/*
 * Chooses between the error and success forms of a confirm-email reply and delegates the field
 * mapping to the Gson context with that concrete class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResponseDeserializer : JsonDeserializer<LoginConfirmEmailResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginConfirmEmailResponse {
        // An "error" key at the top level picks the error form; any other object, including an
        // empty one, is read as success.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginConfirmEmailErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginConfirmEmailSuccessResponse::class.java
            )
    }

}
