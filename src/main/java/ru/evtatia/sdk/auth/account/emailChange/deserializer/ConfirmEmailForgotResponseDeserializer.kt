/*
 * Sorts a response to the confirm-email "forgot" call into an error or a success response. It
 * looks only for a top-level "error" member, then has Gson read the whole object as the chosen
 * concrete type.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailForgotSuccessResponse

class ConfirmEmailForgotResponseDeserializer :
    JsonDeserializer<EmailChangeConfirmEmailForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailForgotResponse {
        // has() tests only whether the key exists, so {"error": null} still takes the error
        // branch. A body that is not a JSON object makes asJsonObject throw.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmEmailForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmEmailForgotSuccessResponse::class.java)
        }
    }
}
