/*
 * Picks the enter-oauth-code response class from the presence of an "error" key.
 */
package ru.evtatia.sdk.auth.account.socialAccount.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeErrorResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeResponse
import ru.evtatia.sdk.auth.account.socialAccount.method.EnterOauthCodeSuccessResponse

/** An answer with an "error" is the error response, any other the success response. */
internal class EnterOauthCodeResponseDeserializer : JsonDeserializer<EnterOauthCodeResponse> {
    /**
     * Only the key's presence counts, not its value. Any object without "error" is read as the
     * success response.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): EnterOauthCodeResponse =
        if (json.asJsonObject.has("error")) context.deserialize(json, EnterOauthCodeErrorResponse::class.java)
        else context.deserialize(json, EnterOauthCodeSuccessResponse::class.java)
}
