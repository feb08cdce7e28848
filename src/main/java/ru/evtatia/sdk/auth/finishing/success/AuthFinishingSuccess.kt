package ru.evtatia.sdk.auth.finishing.success

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/** The last step of signing in: the account or the grant is loaded and the app's access confirmed. */
object AuthFinishingSuccess {

    sealed class State {
        data object Progress : State()

        /** The app asks for access to [applicationInfo]'s scopes. */
        data class Content(val applicationInfo: ApplicationInfo) : State()

        data class ErrorAccount(val accessToken: String, val failure: Failure) : State()

        data class ErrorAcquire(val failure: Failure) : State()
    }

    sealed class Action {
        data class LoadAcquire(val processType: ProcessType, val acquireId: String) : Action()

        data class LoadAccount(
            val processType: ProcessType,
            val accountId: String,
            val socialResult: BindSocialAccountResult?
        ) : Action()

        data class LoadAppInfo(val applicationInfo: ApplicationInfo) : Action()

        data class AcquireSuccess(val process: Process) : Action()
        data class AcquireFailure(val failure: Failure) : Action()
    }

    /** Outcomes handed to the host of the screen. */
    sealed class Effect {
        /** The authorization is acquired: the process's next step (its success, with the access token). */
        data class ShowNextStep(val process: Process) : Effect()
    }

    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>
}
