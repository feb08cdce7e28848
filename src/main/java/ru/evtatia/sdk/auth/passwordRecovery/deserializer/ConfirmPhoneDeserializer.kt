/*
 * Decides whether a phone-confirmation reply is an error or a success by the presence of an error
 * key in the top-level object, then lets Gson fill the chosen subclass from the same tree.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse

internal class ConfirmPhoneDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResponse> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): PasswordRecoveryConfirmPhoneResponse {
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryConfirmPhoneErrorResponse::class.java)
        } else {
            // Any object without that key lands here, so an empty {} is also read as a success
            // response with whatever fields Gson leaves unset.
            context.deserialize(json, PasswordRecoveryConfirmPhoneSuccessResponse::class.java)
        }
    }
}
