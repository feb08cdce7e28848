/*
 * Reads an enter-password response as its error type if the JSON object has an "error" member,
 * else as its success type. Gson fills the chosen class from the unchanged json.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse

class EnterPasswordResponseDeserializer :
    JsonDeserializer<EmailChangeEnterPasswordResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeEnterPasswordResponse {
        // The key alone decides the branch, so a null "error" value still yields the error type. A
        // body that is not an object throws at asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeEnterPasswordErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeEnterPasswordSuccessResponse::class.java)
        }
    }
}
