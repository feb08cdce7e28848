/*
 * Bundles an enrollment process with a tmxSessionId that may be null.
 */
package ru.evtatia.sdk.auth.api.registrationV2.domain

import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess

data class RegistrationInit(
    val registrationProcess: EnrollmentProcess,
    val tmxSessionId: String?,
)
