/*
 * Holds the uid and process id for an enrollment login and the function mapping its result to an
 * action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginResponse
import ru.evtatia.sdk.march.Command

internal class EnrollmentLoginCommand<ACTION>(
    val uid: String,
    val processId: String,
    val transform: (Result<LoginResponse>) -> ACTION
) : Command
