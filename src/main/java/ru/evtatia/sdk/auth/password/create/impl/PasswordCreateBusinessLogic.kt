/*
 * Holds the password rules, the reducer of the new-password screen and the processor that sends
 * the password. The reducer turns each action into a new state plus an optional Command and
 * Effect. A submit that passes every check yields a SetPasswordCommand.
 * PasswordCreateCommandProcessor runs that command against the repository of its ProcessType and
 * answers with PasswordSuccess or PasswordFailure. The reducer maps those to ShowNextStep,
 * ShowError or ShowFailure. isProgress is set by the submit and cleared only by those two answers.
 */
package ru.evtatia.sdk.auth.password.create.impl

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordErrorResponse
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordSuccessResponse
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordSuccessResponse
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordSuccessResponse
import ru.evtatia.sdk.auth.model.ErrorPasswordRequirementsViolated
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.RegistrationProcessError
import ru.evtatia.sdk.auth.model.RuleViolationType
import ru.evtatia.sdk.auth.model.RulesViolationFailure
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.auth.password.create.PasswordCreate
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordErrorResponse
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordSuccessResponse
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/** What a new password must hold: the three rules the screen ticks off. */
internal object PasswordRules {
    /**
     * String.length counts UTF-16 chars, so "Abcdefg1" (8) passes and "Abcdef1" (7) fails.
     */
    const val MIN_LENGTH = 8

    fun isValidLength(password: String) = password.length >= MIN_LENGTH

    /** Capital and small letters both. */
    fun isValidLetters(password: String) = password.any(Char::isUpperCase) && password.any(Char::isLowerCase)

    /**
     * Char.isDigit accepts any Unicode digit, not only 0 to 9.
     */
    fun isValidNumbers(password: String) = password.any(Char::isDigit)

    /**
     * "Password1" passes all three rules, while "password1" fails only the letters rule because it
     * has no capital.
     */
    fun isValid(password: String) = isValidLength(password) && isValidLetters(password) && isValidNumbers(password)
}

/**
 * processType picks the repository in PasswordCreateCommandProcessor. processId comes from the
 * business logic's constructor, not from the action.
 */
internal data class SetPasswordCommand(val processType: ProcessType, val processId: String, val password: String) : Command

/**
 * The password goes to the service only when it keeps the rules, the second field repeats it and
 * the process has not expired (by the service's clock); otherwise the field that fails is marked.
 */
internal class PasswordCreateBusinessLogic(
    private val processId: String,
    private val serverTimeRepository: ServerTimeRepository
) : PasswordCreate.BusinessLogic {

    /**
     * Editing a field clears only that field's error mark, so a mark from the last submit stays
     * until its field changes. DisplayPassword and SendAnalyticsForScreen return the state
     * unchanged.
     */
    override fun invoke(state: PasswordCreate.State, action: PasswordCreate.Action): Triple<PasswordCreate.State, Command?, PasswordCreate.Effect?> =
        when (action) {
            is PasswordCreate.Action.FirstPasswordChanged ->
                Outputs.just(state.copy(firstPassword = action.password, isValidFirstPassword = true))
            is PasswordCreate.Action.SecondPasswordChanged ->
                Outputs.just(state.copy(secondPassword = action.password, isValidSecondPassword = true))
            is PasswordCreate.Action.SetGeneratedPassword -> Outputs.just(
                state.copy(firstPassword = action.password, secondPassword = action.password, isValidFirstPassword = true, isValidSecondPassword = true)
            )
            is PasswordCreate.Action.OffersChecked -> Outputs.just(state.copy(offersChecked = action.checked))
            is PasswordCreate.Action.ValidateBeforeSubmit -> submit(state, action)
            is PasswordCreate.Action.PasswordSuccess ->
                Outputs.withEffect(state.copy(isProgress = false), PasswordCreate.Effect.ShowNextStep(action.process))
            is PasswordCreate.Action.PasswordFailure -> Outputs.withEffect(state.copy(isProgress = false), failed(action.failure))
            // Keeps the state as it is and only emits ResetProcess, which the fragment turns into
            // a router restart.
            PasswordCreate.Action.RestartProcess -> Outputs.withEffect(state, PasswordCreate.Effect.ResetProcess)
            is PasswordCreate.Action.DisplayPassword, is PasswordCreate.Action.SendAnalyticsForScreen -> Outputs.just(state)
        }

    private fun submit(state: PasswordCreate.State, action: PasswordCreate.Action.ValidateBeforeSubmit): Triple<PasswordCreate.State, Command?, PasswordCreate.Effect?> {
        // Both marks come from the current fields before any branch, so a rejected try still shows
        // which field fails. For example, first "Abcdefg1" and second "Abcdefg2" give true and
        // false.
        val checked = state.copy(
            isValidFirstPassword = PasswordRules.isValid(state.firstPassword),
            isValidSecondPassword = state.secondPassword.isNotEmpty() && state.secondPassword == state.firstPassword
        )
        return when {
            // Order matters: a submit while a send is under way returns the old state without new
            // marks, then bad fields stop the send, then expiry does.
            state.isProgress -> Outputs.just(state)
            !checked.isValidFirstPassword || !checked.isValidSecondPassword -> Outputs.just(checked)
            // A null expiresAt skips this check, since null?.isAfter gives null, not false. An
            // expiry equal to the service's time counts as expired: 12:00 against 12:00 shows the
            // dialog.
            action.expiresAt?.isAfter(serverTimeRepository.currentDateTime) == false -> Outputs.withEffect(checked, PasswordCreate.Effect.ShowExpireDialog)
            else -> Outputs.withCommand(checked.copy(isProgress = true), SetPasswordCommand(action.processType, processId, state.firstPassword))
        }
    }

    /**
     * Only two failures become ShowError. The first is a FeatureFailure carrying
     * ErrorPasswordRequirementsViolated. The second is a PROCESS_EXPIRED rule violation, turned
     * into RegistrationProcessError.ProcessExpired. An INVALID_STEP violation and every other
     * failure go out as ShowFailure.
     */
    private fun failed(failure: Failure): PasswordCreate.Effect = when {
        failure is FeatureFailure && failure.error is ErrorPasswordRequirementsViolated -> PasswordCreate.Effect.ShowError(failure.error)
        failure is RulesViolationFailure && failure.rule == RuleViolationType.PROCESS_EXPIRED ->
            PasswordCreate.Effect.ShowError(RegistrationProcessError.ProcessExpired)
        else -> PasswordCreate.Effect.ShowFailure(failure)
    }
}

/** Sends the new password in the process of its type. */
internal class PasswordCreateCommandProcessor(
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val migrationRepository: MigrationRepository,
    private val passwordChangeRepository: PasswordChangeRepository
) {
    /**
     * ENROLLMENT and REGISTRATION share the enrollment repository, and CHANGE_PASSWORD and
     * MIGRATION use their own. Every other type goes to password recovery. Any command that is not
     * a SetPasswordCommand throws IllegalStateException through error().
     */
    suspend operator fun invoke(command: Command): PasswordCreate.Action = when (command) {
        is SetPasswordCommand -> when (command.processType) {
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION ->
                answered(enrollmentRepository.setPassword(command.processId, EnrollmentSetPasswordRequest(command.password))) {
                    (it as? EnrollmentSetPasswordSuccessResponse)?.process to (it as? EnrollmentSetPasswordErrorResponse)?.error
                }
            ProcessType.CHANGE_PASSWORD ->
                answered(passwordChangeRepository.setPassword(command.processId, PasswordChangeSetPasswordRequest(command.password))) {
                    (it as? PasswordChangeSetPasswordSuccessResponse)?.process to (it as? PasswordChangeSetPasswordErrorResponse)?.error
                }
            ProcessType.MIGRATION ->
                answered(migrationRepository.setPassword(command.processId, MigrationSetPasswordRequest(command.password))) {
                    (it as? MigrationSetPasswordSuccessResponse)?.process to (it as? MigrationSetPasswordErrorResponse)?.error
                }
            else -> answered(passwordRecoveryRepository.setPassword(command.processId, PasswordRecoverySetPasswordRequest(command.password))) {
                (it as? PasswordRecoverySetPasswordSuccessResponse)?.process to (it as? PasswordRecoverySetPasswordErrorResponse)?.error
            }
        }
        else -> error("can't execute command $command")
    }

    /**
     * On a successful call, read casts the body to that process's success or error response, and a
     * present process wins over the error. A failed call's Failure passes through unchanged.
     */
    private inline fun <T> answered(result: Result<T>, read: (T) -> Pair<Process?, ProcessError?>): PasswordCreate.Action = when (result) {
        is Result.Success -> read(result.value).let { (process, error) ->
            process?.let { PasswordCreate.Action.PasswordSuccess(it) } ?: PasswordCreate.Action.PasswordFailure(error!!.toFailure())
        }
        is Result.Fail -> PasswordCreate.Action.PasswordFailure(result.value)
    }
}
