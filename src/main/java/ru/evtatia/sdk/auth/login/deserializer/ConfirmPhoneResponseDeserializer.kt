/*
 * Reads a confirm-phone reply as LoginConfirmPhoneErrorResponse or
 * LoginConfirmPhoneSuccessResponse, chosen from the JSON before any field is mapped.
 */
package ru.evtatia.sdk.auth.login.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneSuccessResponse
import java.lang.reflect.Type

internal class ConfirmPhoneResponseDeserializer : JsonDeserializer<LoginConfirmPhoneResponse> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ): LoginConfirmPhoneResponse {
        // The element is passed on unchanged, error key included; every object without an "error"
        // member becomes the success class, whatever else it holds.
        return if (json.asJsonObject.has("error"))
            context.deserialize(
                json,
                LoginConfirmPhoneErrorResponse::class.java
            )
        else
            context.deserialize(
                json,
                LoginConfirmPhoneSuccessResponse::class.java
            )
    }

}
