/*
 * Reduces login identifier screen actions to a new state plus an optional command or effect.
 * CheckExpiration is ignored during Progress, shows the expiry dialog once the process time has
 * passed, and otherwise enters Progress and emits EnterIdentifierCommand. transformEnterIdentifier
 * turns that command's result into a success or failure action, which puts the screen back in
 * Content.
 */
package ru.evtatia.sdk.auth.login.impl

import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierSuccessResponse
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommand
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/**
 * Callback handed to EnterIdentifierCommand: a parsed success body becomes EnterIdentifierSuccess,
 * an error body is converted with toFailure, and a Fail result passes its failure through
 * unchanged.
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

/**
 * The typed identifier is kept in the state; it is sent only before the process expires (by the
 * service's clock), and a failed request gives the form back.
 */
internal class LoginEnterBusinessLogic(
    private val processId: String,
    private val serverTimeRepository: ServerTimeRepository
) : LoginEnter.BusinessLogic {

    /**
     * Only the identifier that is sent gets trimmed, while Progress keeps the login exactly as
     * typed. Success or failure then rebuilds Content from state.value.
     */
    override fun invoke(state: LoginEnter.State, action: LoginEnter.Action): Triple<LoginEnter.State, Command?, LoginEnter.Effect?> =
        when (action) {
            is LoginEnter.Action.LoginChanged -> Outputs.just(LoginEnter.State.Content(action.login))
            is LoginEnter.Action.CheckExpiration -> when {
                // A request is already running, so a repeated check sends nothing and keeps the
                // state.
                state is LoginEnter.State.Progress -> Outputs.just(state)
                // An expiry exactly equal to the current server time also counts as expired,
                // because isAfter is false for equal instants.
                !action.time.isAfter(serverTimeRepository.currentDateTime) -> Outputs.withEffect(state, LoginEnter.Effect.ShowExpireDialog)
                else -> Outputs.withCommand(
                    LoginEnter.State.Progress(action.login),
                    EnterIdentifierCommand(action.login.trim(), processId, ::transformEnterIdentifier)
                )
            }
            is LoginEnter.Action.EnterIdentifierSuccess ->
                Outputs.withEffect(LoginEnter.State.Content(state.value), LoginEnter.Effect.ShowNextStep(action.process))
            is LoginEnter.Action.LoginEnterFailure ->
                Outputs.withEffect(LoginEnter.State.Content(state.value), LoginEnter.Effect.ShowFailure(action.failure))
            LoginEnter.Action.RestartProcess -> Outputs.withEffect(state, LoginEnter.Effect.ResetProcess)
        }
}
