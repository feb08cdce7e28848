/*
 * Maps the JSON reply to a phone-confirmation resend onto one of two concrete response classes.
 * The choice rests only on the top-level keys, and the whole element is then deserialized as the
 * chosen class.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneResendResponseDeserializer : JsonDeserializer<LoginConfirmPhoneResendResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginConfirmPhoneResendResponse {
        // asJsonObject throws IllegalStateException for arrays, primitives or JSON null, so such
        // bodies never reach either branch.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginConfirmPhoneResendErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginConfirmPhoneResendSuccessResponse::class.java
            )
    }

}
