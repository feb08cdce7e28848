/*
 * Holds the enrollment process id for the suggest-account call and the transform that turns its
 * result into an action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSuggestAccountContinueResponse
import ru.evtatia.sdk.march.Command

internal class EnrollmentCommand<ACTION : Any>(
    val enrollmentProcessId: String,
    val transform: (Result<EnrollmentSuggestAccountContinueResponse>) -> ACTION
) : Command
