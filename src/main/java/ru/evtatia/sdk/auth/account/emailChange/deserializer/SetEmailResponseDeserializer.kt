/*
 * Picks the error or success type for a set-email response from whether an "error" key is present.
 * Gson then reads the whole object as that class.
 */
package ru.evtatia.sdk.auth.account.emailChange.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailSuccessResponse

class SetEmailResponseDeserializer :
    JsonDeserializer<EmailChangeSetEmailResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): EmailChangeSetEmailResponse {
        // has() ignores the value, so {"error": null} goes to the error branch. A non-object body
        // throws from asJsonObject.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, EmailChangeSetEmailErrorResponse::class.java)
        } else {
            context.deserialize(json, EmailChangeSetEmailSuccessResponse::class.java)
        }
    }
}
