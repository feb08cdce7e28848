package ru.evtatia.sdk.auth.auxToken

import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.auth.model.Failure

/** Issuing a token of the signed-in account to another app, after the user allows its access. */
object AuxTokenIssue {

    sealed class State {
        data object LoadingAuxAuthorizationInfo : State()

        /** The account and the app that asks for access, waiting for the user's answer. */
        data class AuxAuthorizationInfo(val account: UserAccount, val applicationInfo: ApplicationInfo) : State()

        data class AuxAuthorizationInfoError(val failure: Failure) : State()

        /** The user allowed the access and the token is being issued. */
        data class IssuingToken(val account: UserAccount, val applicationInfo: ApplicationInfo) : State()
    }

    sealed class Action

    sealed class Effect {
        data class AuxTokenIssueFailed(val failure: Failure) : Effect()
    }
}
