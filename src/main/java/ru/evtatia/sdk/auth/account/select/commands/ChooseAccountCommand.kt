/*
 * Holds the account uid and login process id for a choose-account request, and the transform that
 * turns its result into an action.
 */
package ru.evtatia.sdk.auth.account.select.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginChooseAccountResponse
import ru.evtatia.sdk.march.Command

internal class ChooseAccountCommand<ACTION : Any>(
    val uid: String,
    val processId: String,
    val transform: (Result<LoginChooseAccountResponse>) -> ACTION
) : Command
