/*
 * Drives the phone code screen for several process types. PhoneConfirmBusinessLogic turns each
 * screen action into a state plus an optional command and effect. The two commands go to
 * PhoneConfirmCommandProcessor, which picks the repository by process type, calls it and turns the
 * answer back into a ConfirmSuccess, ConfirmFailure, ResendSuccess or ResendFailure action for the
 * business logic. The Progress state marks a check in flight, and while it holds, typed codes are
 * not checked again.
 */
package ru.evtatia.sdk.auth.phone.confirm.impl

import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneResendErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneSuccessResponse
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/**
 * Carries the process type so the processor can pick the repository, plus the whole code as typed.
 */
internal data class ConfirmPhoneCommand(val processType: ProcessType, val processId: String, val code: String) : Command

/**
 * A resend needs only the process type and id; no code goes with it.
 */
internal data class ResendPhoneCodeCommand(val processType: ProcessType, val processId: String) : Command

/**
 * A whole code is checked once, before the process expires (by the service's clock); a wrong code
 * is cleared and its error shown under the field, other failures as a notice.
 */
internal class PhoneConfirmBusinessLogic(
    private val serverTimeRepository: ServerTimeRepository
) : PhoneConfirm.BusinessLogic {

    /**
     * Retry keeps the state and issues a resend. A ConfirmFailure that is a FeatureFailure empties
     * the field and shows its error there, while any other failure keeps the code and raises
     * ShowFailure. ResendFailure keeps the state and raises ShowFailure.
     */
    override fun invoke(state: PhoneConfirm.State, action: PhoneConfirm.Action): Triple<PhoneConfirm.State, Command?, PhoneConfirm.Effect?> =
        when (action) {
            is PhoneConfirm.Action.CodeChanged -> when {
                // While a check runs, new text is ignored and the state keeps the code being
                // checked, so no second check starts.
                state is PhoneConfirm.State.Progress -> Outputs.just(state)
                // A short code is only stored, and a new Content has no error, so typing clears
                // the last error. Example: codeLength 6 and code "123" give Content("123") with no
                // command. A code of 7 characters is not short and goes on to the check.
                action.code.length < action.codeLength -> Outputs.just(PhoneConfirm.State.Content(action.code))
                // The service's clock decides expiry, and equal times count as expired. For
                // example, expiresAt 12:00:00 with server time 12:00:00 shows the expire dialog
                // and keeps the code, without a check.
                !action.expiresAt.isAfter(serverTimeRepository.currentDateTime) ->
                    Outputs.withEffect(PhoneConfirm.State.Content(action.code), PhoneConfirm.Effect.ShowExpireDialog)
                else -> Outputs.withCommand(
                    PhoneConfirm.State.Progress(action.code),
                    ConfirmPhoneCommand(action.processType, action.processId, action.code)
                )
            }
            is PhoneConfirm.Action.Retry -> Outputs.withCommand(state, ResendPhoneCodeCommand(action.processType, action.processId))
            is PhoneConfirm.Action.ConfirmSuccess ->
                Outputs.withEffect(PhoneConfirm.State.Content(state.confirmCode), PhoneConfirm.Effect.ShowNextStep(action.process))
            is PhoneConfirm.Action.ConfirmFailure -> when (action.failure) {
                is FeatureFailure -> Outputs.just(PhoneConfirm.State.Content(error = action.failure))
                else -> Outputs.withEffect(PhoneConfirm.State.Content(state.confirmCode), PhoneConfirm.Effect.ShowFailure(action.failure))
            }
            // A resent code empties the field and clears the error.
            PhoneConfirm.Action.ResendSuccess -> Outputs.just(PhoneConfirm.State.Content())
            is PhoneConfirm.Action.ResendFailure -> Outputs.withEffect(state, PhoneConfirm.Effect.ShowFailure(action.failure))
            // Forgot leads to the same help effect as ShowHelp; its type and id do not change the
            // result.
            PhoneConfirm.Action.ShowHelp, is PhoneConfirm.Action.Forgot -> Outputs.withEffect(state, PhoneConfirm.Effect.ShowHelp)
            // The state stays the same; restarting is left to the host on ResetProcess.
            PhoneConfirm.Action.RestartProcess -> Outputs.withEffect(state, PhoneConfirm.Effect.ResetProcess)
            is PhoneConfirm.Action.SendAnalyticsForScreen -> Outputs.just(state)
        }
}

/** Checks and resends the code in the process of its type: a sign-in, a registration or a password recovery. */
internal class PhoneConfirmCommandProcessor(
    private val loginRepository: LoginRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    private val phoneChangeRepository: PhoneChangeRepository
) {
    /**
     * Chooses first by command, then by process type. A type not matched below, such as a sign-in,
     * goes to the login repository, and any other command throws.
     */
    suspend operator fun invoke(command: Command): PhoneConfirm.Action = when (command) {
        is ConfirmPhoneCommand -> when (command.processType) {
            // Enrollment and registration share the enrollment repository.
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION ->
                confirmed(enrollmentRepository.confirmPhone(command.processId, EnrollmentConfirmPhoneRequest(command.code))) {
                    (it as? EnrollmentConfirmPhoneSuccessResponse)?.process to (it as? EnrollmentConfirmPhoneErrorResponse)?.error
                }
            // Each branch casts the answer to its own success and error types, so the shared
            // helpers stay generic.
            ProcessType.PASSWORD_RECOVERY ->
                confirmed(passwordRecoveryRepository.confirmPhone(command.processId, PasswordRecoveryConfirmPhoneRequest(command.code))) {
                    (it as? PasswordRecoveryConfirmPhoneSuccessResponse)?.process to (it as? PasswordRecoveryConfirmPhoneErrorResponse)?.error
                }
            ProcessType.CHANGE_PHONE ->
                confirmed(phoneChangeRepository.confirmPhone(command.processId, PhoneChangeConfirmPhoneRequest(command.code))) {
                    (it as? PhoneChangeConfirmPhoneSuccessResponse)?.process to (it as? PhoneChangeConfirmPhoneErrorResponse)?.error
                }
            else -> confirmed(loginRepository.confirmPhone(command.processId, LoginConfirmPhoneRequest(command.code))) {
                (it as? LoginConfirmPhoneSuccessResponse)?.process to (it as? LoginConfirmPhoneErrorResponse)?.error
            }
        }
        is ResendPhoneCodeCommand -> when (command.processType) {
            // Resends follow the same repository choice as checks.
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION ->
                resent(enrollmentRepository.confirmPhoneResend(command.processId)) { (it as? EnrollmentConfirmPhoneResendErrorResponse)?.error }
            ProcessType.PASSWORD_RECOVERY ->
                resent(passwordRecoveryRepository.confirmPhoneResend(command.processId)) { (it as? PasswordRecoveryConfirmPhoneResendErrorResponse)?.error }
            ProcessType.CHANGE_PHONE ->
                resent(phoneChangeRepository.confirmPhoneResend(command.processId)) { (it as? PhoneChangeConfirmPhoneResendErrorResponse)?.error }
            else -> resent(loginRepository.confirmPhoneResend(command.processId)) { (it as? LoginConfirmPhoneResendErrorResponse)?.error }
        }
        else -> error("can't execute command $command")
    }

    /**
     * A Result.Fail passes its Failure straight to ConfirmFailure. On success the read lambda
     * yields a process or a ProcessError: a process wins and gives ConfirmSuccess, while an error
     * becomes a Failure through toFailure.
     */
    private inline fun <T> confirmed(result: Result<T>, read: (T) -> Pair<Process?, ProcessError?>): PhoneConfirm.Action = when (result) {
        is Result.Success -> read(result.value).let { (process, error) ->
            process?.let { PhoneConfirm.Action.ConfirmSuccess(it) } ?: PhoneConfirm.Action.ConfirmFailure(error!!.toFailure())
        }
        is Result.Fail -> PhoneConfirm.Action.ConfirmFailure(result.value)
    }

    /**
     * A success answer counts as resent unless the lambda finds a ProcessError in it, which
     * becomes a ResendFailure. A Result.Fail is passed through as it is.
     */
    private inline fun <T> resent(result: Result<T>, error: (T) -> ProcessError?): PhoneConfirm.Action = when (result) {
        is Result.Success -> error(result.value)?.let { PhoneConfirm.Action.ResendFailure(it.toFailure()) } ?: PhoneConfirm.Action.ResendSuccess
        is Result.Fail -> PhoneConfirm.Action.ResendFailure(result.value)
    }
}
