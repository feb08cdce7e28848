package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure

/**
 * Folds both outcomes into one action. Only a success body moves the flow on with its process. An
 * error body and a failed call both become LoginEnterFailure.
 */
internal fun transformEnterIdentifier(result: Result<LoginEnterIdentifierResponse>): LoginEnter.Action = when (result) {
    is Result.Success -> when (val response = result.value) {
        is LoginEnterIdentifierSuccessResponse -> LoginEnter.Action.EnterIdentifierSuccess(
            response.process
        )
        is LoginEnterIdentifierErrorResponse -> LoginEnter.Action.LoginEnterFailure(response.error.toFailure())
    }

    is Result.Fail -> LoginEnter.Action.LoginEnterFailure(result.value)
}
