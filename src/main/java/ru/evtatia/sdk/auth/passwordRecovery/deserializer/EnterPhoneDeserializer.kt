/*
 * Classifies the reply to the phone-entry step as error or success by whether its top-level object
 * holds an error key, then has Gson deserialize the same tree as that class.
 */
package ru.evtatia.sdk.auth.passwordRecovery.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneSuccessResponse

internal class EnterPhoneDeserializer : JsonDeserializer<PasswordRecoveryEnterPhoneResponse> {
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): PasswordRecoveryEnterPhoneResponse {
        // A reply that is a JSON array or primitive isn't an object, so asJsonObject throws before
        // either branch runs.
        return if (json.asJsonObject.has("error")) {
            context.deserialize(json, PasswordRecoveryEnterPhoneErrorResponse::class.java)
        } else {
            context.deserialize(json, PasswordRecoveryEnterPhoneSuccessResponse::class.java)
        }
    }
}
