package ru.evtatia.sdk.auth.password.finish

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.march.Command

/**
 * Contract of the password finish screen: the states it shows and the actions it sends.
 */
object PasswordFinish {

    sealed class State {
        /** The password is changed: the finish message with its button. */
        data object Content : State()

        /** The user goes on to sign in. */
        data object Login : State()
    }

    sealed class Action {
        data object Login : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()

        /** The sign-in [process] started by [Login]. */
        data class LoginStarted(val process: Process) : Action()
    }

    /** Outcomes handed to the host of the screen. */
    sealed class Effect {
        data class ShowNextStep(val process: Process) : Effect()
    }

    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>
}
