/*
 * Splits confirm-phone "forgot" responses into error and success types. It checks only for an
 * "error" member on the top-level object, then deserializes the whole json as the chosen concrete
 * class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneForgotSuccessResponse

class ConfirmPhoneForgotResponseDeserializer :
    JsonDeserializer<EmailChangeConfirmPhoneForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneForgotResponse {
        // Only the presence of the key matters here, so {"error": null} is read as an error
        // response. A non-object body makes asJsonObject throw instead of reaching either branch.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmPhoneForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmPhoneForgotSuccessResponse::class.java)
        }
    }
}
