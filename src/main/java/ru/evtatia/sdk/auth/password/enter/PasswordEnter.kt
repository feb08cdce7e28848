package ru.evtatia.sdk.auth.password.enter

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.auth.model.FeatureFailure

/** The password screen of signing in: the typed password and the error of the last try. */
object PasswordEnter {

    sealed class State {
        abstract val password: String

        data class Content(override val password: String = "", val error: FeatureFailure? = null) : State()
        data class Progress(override val password: String) : State()
    }

    sealed class Action {
        data class PasswordChanged(val password: String) : Action()
        data object PasswordRecovery : Action()
        data object RestartProcess : Action()
        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
    }

    sealed class Effect {
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data object SendEmail : Effect()
    }
}
