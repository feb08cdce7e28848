package ru.evtatia.sdk.auth.api.registrationV2.domain

/**
 * tmxSessionId may be null, so readers must handle its absence.
 */
data class RegistrationInit(
    val registrationProcess: RegistrationProcess,
    val tmxSessionId: String?,
)
