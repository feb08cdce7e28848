/*
 * Splits a resend-confirmation-email reply into its error or success subtype by checking the
 * parsed object for an error key and letting Gson map the fields into the chosen class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendSuccessResponse

internal class ConfirmEmailResendDeserializer : JsonDeserializer<PasswordRecoveryConfirmEmailResendResponse> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): PasswordRecoveryConfirmEmailResendResponse {
        return if (json.asJsonObject.has("error")) {
            // Passing the concrete class keeps this call from asking for the base response type
            // again, which would come back to this same deserializer.
            context.deserialize(json, PasswordRecoveryConfirmEmailResendErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryConfirmEmailResendSuccessResponse::class.java)
        }
    }
}
