/*
 * Picks the concrete PhoneChangeConfirmPhoneResendResponse subtype for a resend response; the
 * sealed base names this class in its @JsonAdapter annotation. An object with an "error" key
 * becomes the error subtype, and any other object becomes the success subtype.
 */
package ru.evtatia.sdk.auth.account.phoneChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendSuccessResponse

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<PhoneChangeConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PhoneChangeConfirmPhoneResendResponse {
        // Only the key's presence counts, so a body holding both "error" and "process" is decoded
        // as an error.
        val isError = json.asJsonObject.has("error")
        return if (isError) {
            context.deserialize(json, PhoneChangeConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PhoneChangeConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
