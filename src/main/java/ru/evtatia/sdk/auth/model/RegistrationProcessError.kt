package ru.evtatia.sdk.auth.model

import kotlinx.parcelize.Parcelize

/** Errors of a step that a screen of a registration-like process (registration, new password) shows itself. */
sealed class RegistrationProcessError : ProcessError() {

    /** The process ended before the step was sent: it must start again. */
    @Parcelize
    data object ProcessExpired : RegistrationProcessError()
}
