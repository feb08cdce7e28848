package ru.evtatia.sdk.auth.loading

import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.model.Failure

/** The first screen of a flow: starts its process on the account service. */
object AuthLoading {

    sealed class State {
        data object Progress : State()
        data class Error(val failure: Failure) : State()
    }

    sealed class Action {
        /** Starts the process again; [forcedRegistration] starts a registration whatever the flow. */
        data class Load(val forcedRegistration: Boolean) : Action()
        data object Finish : Action()
        data class Loaded(val process: Process) : Action()
        data class Failed(val failure: Failure) : Action()
    }

    sealed class Effect {
        data class ShowNextStep(val process: Process) : Effect()
        data object Close : Effect()
    }
}
