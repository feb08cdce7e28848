/*
 * Decodes the reply to an email-confirmation resend into LoginConfirmEmailResendErrorResponse when
 * the object has an "error" member, and otherwise into LoginConfirmEmailResendSuccessResponse,
 * letting the Gson context fill the chosen class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmEmailResendResponseDeserializer : JsonDeserializer<LoginConfirmEmailResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginConfirmEmailResendResponse {
        // The key is looked up on the top-level object only and its value is not inspected, so any
        // value there, even JSON null, selects the error class.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginConfirmEmailResendErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginConfirmEmailResendSuccessResponse::class.java
            )
    }

}
