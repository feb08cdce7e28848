/*
 * Reads a confirm-email response as an error when the JSON object has an "error" member and as a
 * success otherwise. Gson then builds the chosen concrete class from the whole object.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailSuccessResponse

class ConfirmEmailResponseDeserializer :
    JsonDeserializer<EmailChangeConfirmEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailResponse {
        // A present but null "error" still counts as an error, since has() looks only for the key.
        // A body that is not an object throws from asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmEmailSuccessResponse::class.java)
        }
    }
}
