/*
 * The contract of the sign-in identifier screen: its states, the actions that reach the business
 * logic, and the effects for the host. Also the two function types that make up its loop: the
 * business logic returns a state with an optional command, and the command processor answers that
 * command with the next action.
 */
package ru.evtatia.sdk.auth.login

import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.login.model.LoginProcess
import ru.evtatia.sdk.auth.model.Failure
import ru.evtatia.sdk.march.Command

/** The sign-in's identifier screen: a phone or an e-mail. */
object LoginEnter {

    sealed class State {
        /**
         * Both states carry the typed login, so the text stays while a request is in progress.
         */
        abstract val value: String

        /**
         * A fresh screen starts with an empty login.
         */
        data class Content(override val value: String = "") : State()
        data class Progress(override val value: String) : State()
    }

    /**
     * LoginChanged comes from typing. EnterIdentifierSuccess and LoginEnterFailure are the answers
     * of a sent command. RestartProcess comes after the expiry dialog.
     */
    sealed class Action {
        data class LoginChanged(val login: String) : Action()

        /** Sends [login] unless the process expired at [time]. */
        data class CheckExpiration(val login: String, val time: OffsetDateTime) : Action()
        data class EnterIdentifierSuccess(val process: LoginProcess) : Action()
        data class LoginEnterFailure(val failure: Failure) : Action()
        data object RestartProcess : Action()
    }

    /**
     * One-shot outcomes for the host: the next step with the process, a failure to show, the
     * expiry dialog, or a reset of the process.
     */
    sealed class Effect {
        data class ShowNextStep(val process: LoginProcess) : Effect()
        data class ShowFailure(val failure: Failure) : Effect()
        data object ShowExpireDialog : Effect()
        data object ResetProcess : Effect()
    }

    /**
     * One call gives the new state, plus an optional command to run and an optional effect to hand
     * to the host.
     */
    fun interface BusinessLogic : (State, Action) -> Triple<State, Command?, Effect?>

    fun interface CommandProcessor {
        /**
         * Runs a command and returns the action that reports its outcome.
         */
        suspend operator fun invoke(command: Command): Action
    }
}
