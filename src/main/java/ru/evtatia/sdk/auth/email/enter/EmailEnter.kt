package ru.evtatia.sdk.auth.email.enter

import ru.evtatia.sdk.auth.model.ProcessError

/** The e-mail screen of a flow: the typed address, whether it is valid, and the last error. */
object EmailEnter {

    sealed class State {
        data class Content(
            val email: String = "",
            val emailIsValid: Boolean = false,
            val error: ProcessError? = null
        ) : State()

        data class Loading(val content: Content) : State()
    }
}
