/*
 * Picks the concrete PhoneChangeSetPhoneResponse subtype by checking for an "error" key. If the
 * key is present, the error subtype is built; otherwise the success subtype is built.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneSuccessResponse

internal class SetPhoneResponseDeserializer : JsonDeserializer<PhoneChangeSetPhoneResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeSetPhoneResponse {
        // Only the key's presence is tested, not its value, and asJsonObject throws on any
        // non-object body.
        val isError = json.asJsonObject.has("error")
        return if (isError) {
            context.deserialize(json, PhoneChangeSetPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeSetPhoneSuccessResponse::class.java)
        }
    }
}
