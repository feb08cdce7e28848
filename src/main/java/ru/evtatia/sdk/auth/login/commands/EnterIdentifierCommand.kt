package ru.evtatia.sdk.auth.login.commands

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.march.Command

/**
 * A command to request for enter identifier.
 *
 * @see [ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest]
 */
internal class EnterIdentifierCommand<ACTION : Any>(
    val value: String, val processId: String, val transform: (Result<LoginEnterIdentifierResponse>) -> ACTION
) : Command
