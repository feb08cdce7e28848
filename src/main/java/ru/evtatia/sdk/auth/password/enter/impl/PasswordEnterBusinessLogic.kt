/*
 * Holds the sign-in password reducer and the processor that sends the password. A CheckExpiration
 * that is neither in Progress nor expired moves to Progress and emits an EnterPasswordCommand. The
 * processor picks the repository by ProcessType and answers with PasswordSuccess or
 * PasswordFailure. Either answer returns the state to Content with the password kept.
 */
package ru.evtatia.sdk.auth.password.enter.impl

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordSuccessResponse
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.password.enter.PasswordEnter
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/**
 * The reducer passes the action's processId through orEmpty, so a null id arrives here as an empty
 * string.
 */
internal data class EnterPasswordCommand(val processType: ProcessType, val processId: String, val password: String) : Command

/**
 * The password is sent once, before the process expires (by the service's clock); a refused
 * password is shown under the field, other failures as a notice.
 */
internal class PasswordEnterBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository
) : PasswordEnter.BusinessLogic {

    /**
     * PasswordChanged builds a fresh Content, which drops any shown error and also leaves
     * Progress. On failure, a FeatureFailure is kept in Content for the field, while any other
     * failure clears it and goes out as ShowFailure.
     */
    override fun invoke(state: PasswordEnter.State, action: PasswordEnter.Action): Triple<PasswordEnter.State, Command?, PasswordEnter.Effect?> =
        when (action) {
            is PasswordEnter.Action.PasswordChanged -> Outputs.just(PasswordEnter.State.Content(action.password))
            is PasswordEnter.Action.CheckExpiration -> when {
                // A second submit while waiting keeps Progress and sends nothing.
                state is PasswordEnter.State.Progress -> Outputs.just(state)
                // A null expiresAt skips the check, and an expiry at or before the service's time
                // shows the dialog. Otherwise actionType serves as both Progress's password and
                // the command's password.
                action.expiresAt?.isAfter(serverTimeRepository.currentDateTime) == false ->
                    Outputs.withEffect(state, PasswordEnter.Effect.ShowExpireDialog)
                else -> Outputs.withCommand(
                    PasswordEnter.State.Progress(action.actionType),
                    EnterPasswordCommand(action.processType, action.processId.orEmpty(), action.actionType)
                )
            }
            is PasswordEnter.Action.PasswordSuccess ->
                Outputs.withEffect(PasswordEnter.State.Content(state.password), PasswordEnter.Effect.ShowNextStep(action.process))
            is PasswordEnter.Action.PasswordFailure -> when (action.failure) {
                is FeatureFailure -> Outputs.just(PasswordEnter.State.Content(state.password, action.failure))
                else -> Outputs.withEffect(PasswordEnter.State.Content(state.password), PasswordEnter.Effect.ShowFailure(action.failure))
            }
            // PasswordRecovery and RestartProcess keep the state and only emit an effect for the
            // host.
            PasswordEnter.Action.PasswordRecovery -> Outputs.withEffect(state, PasswordEnter.Effect.ShowPasswordRecovery)
            PasswordEnter.Action.RestartProcess -> Outputs.withEffect(state, PasswordEnter.Effect.ResetProcess)
            is PasswordEnter.Action.SendAnalyticsForScreen -> Outputs.just(state)
        }
}

/** Sends the password in the process of its type: a sign-in, an e-mail change or a password change. */
internal class PasswordEnterCommandProcessor(
    private val loginRepository: LoginRepository,
    private val emailChangeRepository: EmailChangeRepository,
    private val passwordChangeRepository: PasswordChangeRepository
) {
    /**
     * CHANGE_EMAIL and CHANGE_PASSWORD use their own repositories, and every other ProcessType
     * goes through LoginRepository. Any command of another class throws IllegalStateException.
     */
    suspend operator fun invoke(command: Command): PasswordEnter.Action = when (command) {
        is EnterPasswordCommand -> when (command.processType) {
            ProcessType.CHANGE_EMAIL ->
                answered(emailChangeRepository.enterPassword(command.processId, EmailChangeEnterPasswordRequest(command.password))) {
                    (it as? EmailChangeEnterPasswordSuccessResponse)?.process to (it as? EmailChangeEnterPasswordErrorResponse)?.error
                }
            ProcessType.CHANGE_PASSWORD ->
                answered(passwordChangeRepository.enterPassword(command.processId, PasswordChangeEnterPasswordRequest(command.password))) {
                    (it as? PasswordChangeEnterPasswordSuccessResponse)?.process to (it as? PasswordChangeEnterPasswordErrorResponse)?.error
                }
            else -> answered(loginRepository.enterPassword(command.processId, LoginEnterPasswordRequest(command.password))) {
                (it as? LoginEnterPasswordSuccessResponse)?.process to (it as? LoginEnterPasswordErrorResponse)?.error
            }
        }
        else -> error("can't execute command $command")
    }

    /**
     * A success body with a process becomes PasswordSuccess. Otherwise its error, converted by
     * toFailure, becomes PasswordFailure. Which response classes count is decided by the read
     * lambda at each call.
     */
    private inline fun <T> answered(result: Result<T>, read: (T) -> Pair<Process?, ProcessError?>): PasswordEnter.Action = when (result) {
        is Result.Success -> read(result.value).let { (process, error) ->
            process?.let { PasswordEnter.Action.PasswordSuccess(it) } ?: PasswordEnter.Action.PasswordFailure(error!!.toFailure())
        }
        is Result.Fail -> PasswordEnter.Action.PasswordFailure(result.value)
    }
}
