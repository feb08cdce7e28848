/*
 * Picks the concrete PhoneChangeConfirmPhoneResponse subtype for a confirm response; the sealed
 * base names this class in its @JsonAdapter annotation. Objects with an "error" key become the
 * error subtype, and any others become the success subtype.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneSuccessResponse

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResponse {
        // Only the key's presence counts, so a body with both "error" and "process" is decoded as
        // an error.
        val isError = json.asJsonObject.has("error")
        return if (isError) {
            context.deserialize(json, PhoneChangeConfirmPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneSuccessResponse::class.java)
        }
    }
}
