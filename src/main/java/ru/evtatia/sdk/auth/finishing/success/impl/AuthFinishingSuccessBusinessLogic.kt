/*
 * Reduces the final screen's actions to a new state, an optional command and an optional effect.
 * The command processor runs the one command, AcquireAuthorizationCommand, against the repository
 * of the process type. Its answer comes back as an AcquireSuccess or AcquireFailure action, which
 * the business logic reduces in turn. The store that joins the two is created in the screen's
 * fragment.
 */
package ru.evtatia.sdk.auth.finishing.success.impl

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentAcquireAuthorizationSuccessResponse
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccess
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.login.method.LoginAcquireAuthorizationSuccessResponse
import ru.evtatia.sdk.auth.migration.MigrationRepository
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationErrorResponse
import ru.evtatia.sdk.auth.migration.method.MigrationAcquireAuthorizationSuccessResponse
import ru.evtatia.sdk.auth.model.ProcessError
import ru.evtatia.sdk.auth.model.toFailure
import ru.evtatia.sdk.march.Command
import ru.evtatia.sdk.march.Outputs

/**
 * Carries the process type so the processor can pick the repository, and the acquire id that is
 * sent to it.
 */
internal data class AcquireAuthorizationCommand(val processType: ProcessType, val acquireId: String) : Command

/**
 * The app's access is shown for consent ([AuthFinishingSuccess.Action.LoadAppInfo]); acquiring the
 * authorization ends the process with its token, a refusal shows the acquire error with a retry.
 */
internal class AuthFinishingSuccessBusinessLogic : AuthFinishingSuccess.BusinessLogic {

    /**
     * The four handled cases: LoadAppInfo shows Content for consent. LoadAcquire shows Progress
     * and issues the acquire command. AcquireSuccess keeps the current state and hands
     * ShowNextStep to the host. AcquireFailure replaces the state with ErrorAcquire. No branch
     * returns both a command and an effect.
     */
    override fun invoke(
        state: AuthFinishingSuccess.State,
        action: AuthFinishingSuccess.Action
    ): Triple<AuthFinishingSuccess.State, Command?, AuthFinishingSuccess.Effect?> = when (action) {
        is AuthFinishingSuccess.Action.LoadAppInfo -> Outputs.just(AuthFinishingSuccess.State.Content(action.applicationInfo))
        is AuthFinishingSuccess.Action.LoadAcquire ->
            Outputs.withCommand(AuthFinishingSuccess.State.Progress, AcquireAuthorizationCommand(action.processType, action.acquireId))
        // no step of this build hands the screen an account id, so nothing is loaded by it
        is AuthFinishingSuccess.Action.LoadAccount -> Outputs.just(state)
        is AuthFinishingSuccess.Action.AcquireSuccess ->
            Outputs.withEffect(state, AuthFinishingSuccess.Effect.ShowNextStep(action.process))
        is AuthFinishingSuccess.Action.AcquireFailure -> Outputs.just(AuthFinishingSuccess.State.ErrorAcquire(action.failure))
    }
}

/** Acquires the authorization of the process of its type: a sign-in, a registration or a migration. */
internal class AuthFinishingSuccessCommandProcessor(
    private val loginRepository: LoginRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val migrationRepository: MigrationRepository
) {
    /**
     * Any command other than AcquireAuthorizationCommand throws IllegalStateException.
     */
    suspend operator fun invoke(command: Command): AuthFinishingSuccess.Action = when (command) {
        is AcquireAuthorizationCommand -> when (command.processType) {
            // ENROLLMENT and REGISTRATION both use the enrollment service. MIGRATION uses the
            // migration service, and every other type falls through to the login service.
            ProcessType.ENROLLMENT, ProcessType.REGISTRATION -> acquired(enrollmentRepository.acquireAuthorization(command.acquireId)) {
                (it as? EnrollmentAcquireAuthorizationSuccessResponse)?.process to (it as? EnrollmentAcquireAuthorizationErrorResponse)?.error
            }
            ProcessType.MIGRATION -> acquired(migrationRepository.acquireAuthorization(command.acquireId)) {
                (it as? MigrationAcquireAuthorizationSuccessResponse)?.process to (it as? MigrationAcquireAuthorizationErrorResponse)?.error
            }
            else -> acquired(loginRepository.acquireAuthorization(command.acquireId)) {
                (it as? LoginAcquireAuthorizationSuccessResponse)?.process to (it as? LoginAcquireAuthorizationErrorResponse)?.error
            }
        }
        else -> error("can't execute command $command")
    }

    /**
     * Turns a repository result into the next action. A Success whose body carries a process gives
     * AcquireSuccess with that process. A Success whose body has no process gives AcquireFailure
     * from the body's error. A transport-level Fail passes its failure through unchanged. For
     * example, a login success response holding process P gives AcquireSuccess(P).
     */
    private inline fun <T> acquired(result: Result<T>, read: (T) -> Pair<Process?, ProcessError?>): AuthFinishingSuccess.Action = when (result) {
        is Result.Success -> read(result.value).let { (process, error) ->
            process?.let { AuthFinishingSuccess.Action.AcquireSuccess(it) } ?: AuthFinishingSuccess.Action.AcquireFailure(error!!.toFailure())
        }
        is Result.Fail -> AuthFinishingSuccess.Action.AcquireFailure(result.value)
    }
}
