package ru.evtatia.sdk.auth.phone.confirm

import ru.evtatia.sdk.auth.model.Failure

/** The phone confirmation screen: the typed code and the error of the last check. */
object PhoneConfirm {

    sealed class State {
        abstract val confirmCode: String

        data class Content(override val confirmCode: String = "", val error: Failure? = null) : State()
        data class Progress(override val confirmCode: String) : State()
    }
}
