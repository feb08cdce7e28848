/*
 * Turns a set-password reply into its error or success subtype: the top-level object is tested for
 * an error key, and Gson then deserializes the same tree as the chosen class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse

internal class SetPasswordDeserializer : JsonDeserializer<PasswordRecoverySetPasswordResponse> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): PasswordRecoverySetPasswordResponse {
        // Only the key is checked, never its value, so an "error" member holding null still
        // selects the error class.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoverySetPasswordErrorResponse::class.java)
        } else {
            // Every object without that key is read as success, even one that carries only
            // unexpected fields.
            context.deserialize(json, PasswordRecoverySetPasswordSuccessResponse::class.java)
        }
    }
}
