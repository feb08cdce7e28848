/*
 * Starts the flow's first process on the account service and drives the loading screen. The
 * interactor picks the repository from the flow's process type. It stores any returned tmx session
 * id in ResultData and turns the result into a Loaded or Failed action. The business logic feeds
 * Load to the interactor and turns Loaded into ShowNextStep, Failed into the Error state, and
 * Finish into Close. authLoadingViewModel wires the two so that loading starts as soon as the view
 * model is created.
 */
package ru.evtatia.sdk.auth.loading.impl

import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.loading.AuthLoading
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse
import ru.evtatia.sdk.march.Out
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.ViewModelDependencies

/**
 * Starts the process of the flow: a registration, a password recovery, a change of the signed-in
 * account's phone, e-mail or password (by [Config.accessToken]) or a sign-in.
 */
internal class AuthLoadingInteractor(
    private val config: Config,
    private val loginRepository: LoginRepository,
    private val enrollmentRepository: EnrollmentRepository,
    private val passwordRecoveryRepository: PasswordRecoveryRepository,
    private val resultData: ResultData,
    private val phoneChangeRepository: PhoneChangeRepository,
    private val emailChangeRepository: EmailChangeRepository,
    private val passwordChangeRepository: PasswordChangeRepository
) {
    /**
     * The branches are checked in order, so the first match decides. forcedRegistration overrides
     * any process type. Types not listed here, such as a plain sign-in, fall to the login call.
     */
    suspend fun start(forcedRegistration: Boolean): AuthLoading.Action {
        val result: Result<Process> = when {
            forcedRegistration || config.processType == ProcessType.ENROLLMENT || config.processType == ProcessType.REGISTRATION ->
                enrollmentRepository.enrollment(EnrollmentRequest(config.origin)).map { it.tmxSessionId to it.process }
            // The recovery and login calls return a response type that is cast to its success form
            // before its session id and process are read.
            config.processType == ProcessType.PASSWORD_RECOVERY ->
                passwordRecoveryRepository.passwordRecovery(PasswordRecoveryIdentifierRequest(config.origin))
                    .map { (it as PasswordRecoverySuccessResponse).let { response -> response.tmxSessionId to response.process } }
            // The three account-change calls take no request body.
            config.processType == ProcessType.CHANGE_PHONE -> phoneChangeRepository.changePhone().map { it.tmxSessionId to it.process }
            config.processType == ProcessType.CHANGE_EMAIL -> emailChangeRepository.changeEmail().map { it.tmxSessionId to it.process }
            config.processType == ProcessType.CHANGE_PASSWORD -> passwordChangeRepository.changePassword().map { it.tmxSessionId to it.process }
            else -> loginRepository.login(LoginIdentifierRequest(config.origin, null))
                .map { (it as LoginSuccessResponse).let { response -> response.tmxSessionId to response.process } }
        }
        // The repository's Result becomes an action, so the business logic never sees Result.
        return when (result) {
            is Result.Success -> AuthLoading.Action.Loaded(result.value)
            is Result.Fail -> AuthLoading.Action.Failed(result.value)
        }
    }

    /**
     * A Fail passes through unchanged. A Success has its tmx session id stored in ResultData only
     * when it is non-null, so a null keeps whatever id was stored before.
     */
    private inline fun <T> Result<T>.map(transform: (T) -> Pair<String?, Process>): Result<Process> = when (this) {
        is Result.Success -> transform(value).let { (tmx, process) ->
            tmx?.let { resultData.tmxSessionId = it }
            Result.Success(process)
        }
        is Result.Fail -> this
    }
}

/** Loads on start and on each retry; a loaded process is shown as the next step. */
internal class AuthLoadingBusinessLogic(
    private val dependencies: ViewModelDependencies<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>,
    private val interactor: AuthLoadingInteractor
) : (AuthLoading.State, AuthLoading.Action) -> Out<AuthLoading.State, AuthLoading.Action> {

    /**
     * Only Failed changes the state. Loaded and Finish keep the current state and hand an effect
     * to the screen.
     */
    override fun invoke(state: AuthLoading.State, action: AuthLoading.Action): Out<AuthLoading.State, AuthLoading.Action> =
        when (action) {
            is AuthLoading.Action.Load -> load(action.forcedRegistration)
            is AuthLoading.Action.Loaded -> Out(state) {
                // The effect goes out first. The input then shows the unchanged state again, and
                // the loop takes its next action from that.
                output { dependencies.showEffect(AuthLoading.Effect.ShowNextStep(action.process)) }
                input { dependencies.showState(state) }
            }
            is AuthLoading.Action.Failed -> AuthLoading.State.Error(action.failure).let { error ->
                Out(error) { input { dependencies.showState(error) } }
            }
            // Close is handed to the screen, and its host closes the flow through the router.
            AuthLoading.Action.Finish -> Out(state) {
                output { dependencies.showEffect(AuthLoading.Effect.Close) }
                input { dependencies.showState(state) }
            }
        }

    /**
     * Shared by the first load and by retries. The state is Progress while the interactor's start
     * call runs, and the Loaded or Failed action it returns is the next input.
     */
    fun load(forcedRegistration: Boolean): Out<AuthLoading.State, AuthLoading.Action> =
        Out(AuthLoading.State.Progress) { input { interactor.start(forcedRegistration) } }
}

/**
 * The first lambda gives the initial Out, so a load starts right away with the given
 * forcedRegistration. The second lambda is the reducer for later actions. Both build their own
 * AuthLoadingBusinessLogic, but they share one interactor.
 */
internal fun authLoadingViewModel(interactor: AuthLoadingInteractor, forcedRegistration: Boolean) =
    RuntimeViewModel<AuthLoading.State, AuthLoading.Action, AuthLoading.Effect>(
        "AuthLoading",
        { dependencies -> AuthLoadingBusinessLogic(dependencies, interactor).load(forcedRegistration) },
        { dependencies -> AuthLoadingBusinessLogic(dependencies, interactor) }
    )
