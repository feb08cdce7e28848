/*
 * Serializes a password recovery request by choosing its concrete class from the type tag and
 * handing the object back to Gson's context.
 */
package ru.evtatia.sdk.auth.passwordRecovery.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryRequest

internal class PasswordRecoveryRequestSerializer() : JsonSerializer<PasswordRecoveryRequest> {

    override fun serialize(
        src: PasswordRecoveryRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The when is an expression and must be exhaustive, so adding a Type value stops
        // compilation until a branch is added here.
        return when (src.type) {
            // The cast throws if an IDENTIFIER request has another class.
            PasswordRecoveryRequest.Type.IDENTIFIER -> context.serialize(src as PasswordRecoveryIdentifierRequest)
        }
    }

}
