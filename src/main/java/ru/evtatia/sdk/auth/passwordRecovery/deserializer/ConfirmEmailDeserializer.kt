/*
 * Picks the concrete type for an email-confirmation reply: the top-level JSON object is checked
 * for an error key, then the same tree is passed back to Gson as the chosen subclass for field
 * mapping.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse

internal class ConfirmEmailDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResponse> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): PasswordRecoveryConfirmEmailResponse {
        // Only the key's presence counts, so {"error": null} still yields the error response, and
        // a reply that is not an object throws from asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmEmailSuccessResponse::class.java)
        }
    }
}
