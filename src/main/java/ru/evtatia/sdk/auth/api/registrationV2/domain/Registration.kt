/*
 * Models two registration kinds as a sealed hierarchy.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import ru.evtatia.sdk.auth.Origin

/**
 * Each subclass passes its own fixed Type, so type always matches the subclass.
 */
sealed class Registration(val type: Type) {
    data class Identifier(
        val origin: Origin,
    ) : Registration(Type.IDENTIFIER)

    data class LoginOauth(
        val loginOauthProcessId: String,
    ) : Registration(Type.LOGIN_OAUTH)

    enum class Type {
        IDENTIFIER,
        LOGIN_OAUTH,
    }
}
