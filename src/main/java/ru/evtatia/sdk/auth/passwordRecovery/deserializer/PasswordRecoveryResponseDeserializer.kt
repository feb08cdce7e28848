/*
 * Reads every password recovery reply as the success response: no error key or other field is
 * checked, so an error body is mapped into the success class as well.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse

internal class PasswordRecoveryResponseDeserializer : JsonDeserializer<PasswordRecoveryResponse> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): PasswordRecoveryResponse {
        return context.deserialize(json, PasswordRecoverySuccessResponse::class.java)
    }
}
