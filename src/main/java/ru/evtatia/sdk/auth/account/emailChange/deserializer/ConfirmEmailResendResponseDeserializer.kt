/*
 * Turns a confirm-email resend response into either its error or its success type. The choice
 * rests only on whether the JSON object carries an "error" key, and Gson then fills the chosen
 * class from the same json.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendSuccessResponse

class ConfirmEmailResendResponseDeserializer :
    JsonDeserializer<EmailChangeConfirmEmailResendResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeConfirmEmailResendResponse {
        // The test is whether the key exists, not its value, so even {"error": null} becomes an
        // error response. A non-object body throws from asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
