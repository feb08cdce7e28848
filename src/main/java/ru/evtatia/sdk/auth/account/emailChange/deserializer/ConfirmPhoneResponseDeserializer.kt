/*
 * Maps a confirm-phone response to its error type when an "error" member is present and to its
 * success type otherwise. Gson reads the whole object into whichever class is picked.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneSuccessResponse

class ConfirmPhoneResponseDeserializer :
    JsonDeserializer<EmailChangeConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneResponse {
        // Because only the key is checked, {"error": null} still gives an error response. A
        // non-object body throws from asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmPhoneSuccessResponse::class.java)
        }
    }
}
