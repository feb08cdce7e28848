/*
 * Maps a resend-phone-confirmation reply to its error or success subclass: the top-level object is
 * checked for an error key and the unchanged tree goes back through the Gson context as that
 * subclass.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendSuccessResponse

internal class ConfirmPhoneResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmPhoneResendResponse> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): PasswordRecoveryConfirmPhoneResendResponse {
        // The check is on the top level only, so an error key nested inside another field doesn't
        // count.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryConfirmPhoneResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmPhoneResendSuccessResponse::class.java)
        }
    }
}
