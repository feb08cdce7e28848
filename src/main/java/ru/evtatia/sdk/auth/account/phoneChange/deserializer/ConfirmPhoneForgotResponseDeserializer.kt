/*
 * Picks the concrete PhoneChangeConfirmPhoneForgotResponse subtype for a response body; the sealed
 * base names this class in its @JsonAdapter annotation. An object with an "error" key becomes the
 * error subtype, and any other object becomes the success subtype.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneForgotSuccessResponse

internal class ConfirmPhoneForgotResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneForgotResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneForgotResponse {
        // Only the key's presence is checked, so a body holding both "error" and "process" is
        // treated as an error.
        val isError = json.asJsonObject.has("error")
        return if (isError) {
            context.deserialize(json, PhoneChangeConfirmPhoneForgotErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneForgotSuccessResponse::class.java)
        }
    }
}
