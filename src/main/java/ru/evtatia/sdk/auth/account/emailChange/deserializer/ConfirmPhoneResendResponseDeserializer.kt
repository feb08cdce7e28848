/*
 * Chooses between the error and success types for a confirm-phone resend response. It does so by
 * whether the top-level object has an "error" key, and Gson then reads all fields into that type.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmPhoneResendSuccessResponse

class ConfirmPhoneResendResponseDeserializer :
    JsonDeserializer<EmailChangeConfirmPhoneResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmPhoneResendResponse {
        // has() is true for any "error" key, even one holding null, so that case goes to the error
        // type. Input that is not a JSON object throws at asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
