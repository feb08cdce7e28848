/*
 * Holds the uid and process id for choosing an account during password recovery, and maps the
 * recovery result to an action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryChooseAccountResponse
import ru.evtatia.sdk.march.Command

internal class PasswordRecoveryChooseAccountCommand<ACTION>(
    val uid: String,
    val processId: String,
    val transform: (Result<PasswordRecoveryChooseAccountResponse>) -> ACTION
) : Command
