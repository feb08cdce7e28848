package ru.evtatia.sdk.auth.passwordRecovery.method

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.passwordRecovery.serializer.PasswordRecoveryRequestSerializer

/** Starts a password recovery. */
@JsonAdapter(PasswordRecoveryRequestSerializer::class)
sealed class PasswordRecoveryRequest(@SerializedName("type") val type: Type) {
    enum class Type {
        @SerializedName("Identifier") IDENTIFIER
    }
}

/** A recovery for the account of the identifier the user will enter. */
data class PasswordRecoveryIdentifierRequest(@SerializedName("origin") val origin: Origin) : PasswordRecoveryRequest(Type.IDENTIFIER)
