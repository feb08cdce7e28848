package ru.evtatia.sdk.auth.passport

import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.Failure

/** The profile screen of the signed-in account. */
object PassportProfile {

    sealed class State {
        data object Init : State()
        data object Loading : State()

        /** Another service's account is being bound. */
        data object BindingProcess : State()

        data class Content(val account: UserAccount) : State()
        data class Error(val failure: Failure) : State()
    }
}
