package ru.evtatia.sdk.auth.nickname

import ru.evtatia.sdk.auth.model.Failure

/** The nickname screen: the user types a new nickname and submits it. */
object Nickname {

    sealed class State {
        abstract val newNickname: String

        data class Content(override val newNickname: String = "") : State()
        data class Progress(override val newNickname: String) : State()
    }

    sealed class Action {
        data class NicknameChanged(val nickname: String) : Action()
        data class Submit(val nickname: String) : Action()
    }

    sealed class Effect {
        data class ShowError(val failure: Failure) : Effect()
    }
}
