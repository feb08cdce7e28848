/*
 * Holds the e-mail code screen's reducer and the processor that runs its commands. The reducer
 * turns a state and an action into a next state, an optional command and an optional effect.
 * Confirming makes a ConfirmEmailCommand and enters Progress; Retry makes a
 * ResendEmailCodeCommand. The processor sends each command to the repository of the command's
 * process type. It turns the answer into a ConfirmSuccess, ConfirmFailure, ResendSuccess or
 * ResendFailure action, which goes back into the reducer. Progress blocks typing and a second
 * confirm until the answer arrives.
 */
package ru.evtatia.sdk.auth.email.confirm.impl

import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmEmailSuccessResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/**
 * Carries the code as it was when confirm was pressed; processType decides which repository checks
 * it.
 */
internal data class ConfirmEmailCommand(val processType: ProcessType, val processId: String, val code: String) : Command

/**
 * Only the process is needed to resend; no code is carried.
 */
internal data class ResendEmailCodeCommand(val processType: ProcessType, val processId: String) : Command

/**
 * The typed code is kept and sent by the confirm button before the process expires (by the
 * service's clock); a wrong code is cleared and its error shown under the field, other failures
 * as a notice.
 */
internal class EmailConfirmBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository
) : EmailConfirm.BusinessLogic {

    /**
     * CodeChanged during Progress is ignored so the code being checked cannot change under the
     * request. Otherwise it builds a new Content, which also drops any error shown under the
     * field.
     */
    override fun invoke(state: EmailConfirm.State, action: EmailConfirm.Action): Triple<EmailConfirm.State, Command?, EmailConfirm.Effect?> =
        when (action) {
            is EmailConfirm.Action.CodeChanged -> when (state) {
                is EmailConfirm.State.Progress -> Outputs.just(state)
                else -> Outputs.just(EmailConfirm.State.Content(action.code, action.codeLength))
            }
            is EmailConfirm.Action.CheckExpiration -> when {
                // A confirm while a request runs is ignored, so only one ConfirmEmailCommand is in
                // flight at a time.
                state is EmailConfirm.State.Progress -> Outputs.just(state)
                // An expiresAt that is not after the service's time counts as expired, equality
                // included. For example, expiresAt 12:00:00 against a server time of 12:00:00
                // shows the dialog, sends no request and leaves the state unchanged.
                !action.expiresAt.isAfter(serverTimeRepository.currentDateTime) -> Outputs.withEffect(state, EmailConfirm.Effect.ShowExpireDialog)
                else -> Outputs.withCommand(
                    EmailConfirm.State.Progress(state.confirmCode, state.codeLength),
                    ConfirmEmailCommand(action.processType, action.processId, state.confirmCode)
                )
            }
            is EmailConfirm.Action.Retry -> Outputs.withCommand(state, ResendEmailCodeCommand(action.processType, action.processId))
            is EmailConfirm.Action.ConfirmSuccess ->
                Outputs.withEffect(EmailConfirm.State.Content(state.confirmCode, state.codeLength), EmailConfirm.Effect.ShowNextStep(action.process))
            is EmailConfirm.Action.ConfirmFailure -> when (action.failure) {
                is FeatureFailure -> Outputs.just(EmailConfirm.State.Content(codeLength = state.codeLength, error = action.failure))
                else -> Outputs.withEffect(
                    EmailConfirm.State.Content(state.confirmCode, state.codeLength), EmailConfirm.Effect.ShowFailure(action.failure)
                )
            }
            // The resent code clears the typed code and any error but keeps the length, so the
            // user types the new code. A FeatureFailure on confirm also clears the code, but it
            // keeps the error.
            EmailConfirm.Action.ResendSuccess -> Outputs.just(EmailConfirm.State.Content(codeLength = state.codeLength))
            is EmailConfirm.Action.ResendFailure -> Outputs.withEffect(state, EmailConfirm.Effect.ShowFailure(action.failure))
            // Only the effect changes; navigation back is left to whoever handles the effect.
            EmailConfirm.Action.ToEmailEntered -> Outputs.withEffect(state, EmailConfirm.Effect.ToEmailEnter)
            // Help and Forgot lead to the same effect; Forgot's process type and id are not read
            // here.
            EmailConfirm.Action.ShowHelp, is EmailConfirm.Action.Forgot -> Outputs.withEffect(state, EmailConfirm.Effect.ShowHelp)
            // Restarting is left to the effect; the state stays as it is.
            EmailConfirm.Action.RestartProcess -> Outputs.withEffect(state, EmailConfirm.Effect.ResetProcess)
            is EmailConfirm.Action.OffersChecked, is EmailConfirm.Action.SendAnalyticsForScreen -> Outputs.just(state)
        }
}

/** Checks and resends the code in the process of its type: a sign-in, a registration or a password recovery. */
internal class EmailConfirmCommandProcessor(
    private val loginRepository: LoginRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    private val emailChangeRepository: EmailChangeRepository
) {
    /**
     * Process types other than those listed below go to the login repository, for both confirm and
     * resend. Any other command throws IllegalStateException through error().
     */
    suspend operator fun invoke(command: Command): EmailConfirm.Action = when (command) {
        is ConfirmEmailCommand -> when (command.processType) {
            // Enrollment and registration share the enrollment repository.
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION ->
                confirmed(enrollmentRepository.confirmEmail(command.processId, EnrollmentConfirmEmailRequest(command.code))) {
                    (it as? EnrollmentConfirmEmailSuccessResponse)?.process to (it as? EnrollmentConfirmEmailErrorResponse)?.error
                }
            // A password recovery's code is checked by its own repository.
            ProcessType.PASSWORD_RECOVERY ->
                confirmed(passwordRecoveryRepository.confirmEmail(command.processId, PasswordRecoveryConfirmEmailRequest(command.code))) {
                    (it as? PasswordRecoveryConfirmEmailSuccessResponse)?.process to (it as? PasswordRecoveryConfirmEmailErrorResponse)?.error
                }
            // An e-mail change is checked by the e-mail change repository.
            ProcessType.CHANGE_EMAIL ->
                confirmed(emailChangeRepository.confirmEmail(command.processId, EmailChangeConfirmEmailRequest(command.code))) {
                    (it as? EmailChangeConfirmEmailSuccessResponse)?.process to (it as? EmailChangeConfirmEmailErrorResponse)?.error
                }
            else -> confirmed(loginRepository.confirmEmail(command.processId, LoginConfirmEmailRequest(command.code))) {
                (it as? LoginConfirmEmailSuccessResponse)?.process to (it as? LoginConfirmEmailErrorResponse)?.error
            }
        }
        is ResendEmailCodeCommand -> when (command.processType) {
            // Resending is routed by process type the same way as confirming.
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION ->
                resent(enrollmentRepository.confirmEmailResend(command.processId)) { (it as? EnrollmentConfirmEmailResendErrorResponse)?.error }
            // The password recovery repository resends the code of a password recovery.
            ProcessType.PASSWORD_RECOVERY ->
                resent(passwordRecoveryRepository.confirmEmailResend(command.processId)) { (it as? PasswordRecoveryConfirmEmailResendErrorResponse)?.error }
            // The e-mail change repository resends the code of an e-mail change.
            ProcessType.CHANGE_EMAIL ->
                resent(emailChangeRepository.confirmEmailResend(command.processId)) { (it as? EmailChangeConfirmEmailResendErrorResponse)?.error }
            else -> resent(loginRepository.confirmEmailResend(command.processId)) { (it as? LoginConfirmEmailResendErrorResponse)?.error }
        }
        else -> error("can't execute command $command")
    }

    /**
     * A successful call is read as a pair of the success response's process and the error
     * response's error. A process gives ConfirmSuccess; otherwise the error is mapped to a
     * failure. If the body carries neither, error!! throws. A failed call passes its failure on as
     * it is.
     */
    private inline fun <T> confirmed(result: Result<T>, read: (T) -> Pair<Process?, ProcessError?>): EmailConfirm.Action = when (result) {
        is Result.Success -> read(result.value).let { (process, error) ->
            process?.let { EmailConfirm.Action.ConfirmSuccess(it) } ?: EmailConfirm.Action.ConfirmFailure(error!!.toFailure())
        }
        is Result.Fail -> EmailConfirm.Action.ConfirmFailure(result.value)
    }

    /**
     * On a successful call, only a non-null error from the error response gives ResendFailure. Any
     * other body, including one of neither response type, counts as ResendSuccess.
     */
    private inline fun <T> resent(result: Result<T>, error: (T) -> ProcessError?): EmailConfirm.Action = when (result) {
        is Result.Success -> error(result.value)?.let { EmailConfirm.Action.ResendFailure(it.toFailure()) } ?: EmailConfirm.Action.ResendSuccess
        is Result.Fail -> EmailConfirm.Action.ResendFailure(result.value)
    }
}
