/*
 * Chooses the concrete connect response class by looking for an "error" key.
 */
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.ConnectSocialAccountSuccessResponse

/** An answer with an "error" is the error response, any other the success response. */
internal class ConnectSocialAccountResponseDeserializer : JsonDeserializer<ConnectSocialAccountResponse> {
    /**
     * has() checks only that the key exists, so "error": null still selects the error response. A
     * JSON value that is not an object throws from asJsonObject.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ConnectSocialAccountResponse =
        if (json.asJsonObject.has("error")) context.deserialize(json, ConnectSocialAccountErrorResponse::class.java)
        else context.deserialize(json, ConnectSocialAccountSuccessResponse::class.java)
}
