/*
 * Declares the OpenSbol flow types. BusinessLogic maps a State and Action to a new State, a
 * Command and an Effect. CommandProcessor suspends to turn a Command into the next Action.
 * AnalyticsLogger receives state-action pairs.
 */
package ru.evtatia.sdk.auth.openSbol

import android.net.Uri
import ru.evtatia.sdk.march.Command

object OpenSbol {

    sealed class State {
        /**
         * These toString overrides print the simple class name instead of the default identity
         * text.
         */
        object Empty : State() {
            override fun toString(): String = Empty::class.java.simpleName
        }
        object OpenSbolDialog : State() {
            override fun toString(): String = OpenSbolDialog::class.java.simpleName
        }
        object Waiting : State() {
            override fun toString(): String = Waiting::class.java.simpleName
        }
    }

    sealed class Action {
        object Open : Action() {
            override fun toString(): String = Open::class.java.simpleName
        }

        object Cancel : Action() {
            override fun toString(): String = Cancel::class.java.simpleName
        }

        object WaitForDeeplink : Action() {
            override fun toString(): String = WaitForDeeplink::class.java.simpleName
        }

        object ShowDialog : Action() {
            override fun toString(): String = ShowDialog::class.java.simpleName
        }

        /**
         * As a data class, its generated toString already includes the Uri.
         */
        data class DeeplinkReceived(val data: Uri) : Action()
    }

    sealed class Effect {
        object Open : Effect() {
            override fun toString(): String = Open::class.java.simpleName
        }

        object Finish : Effect() {
            override fun toString(): String = Finish::class.java.simpleName
        }

        data class FinishWithData(val data: Uri) : Effect()
    }

    /**
     * Extends the function type, so an implementation fits wherever (State, Action) -> Triple is
     * expected.
     */
    fun interface BusinessLogic : (State, Action) -> Triple<State, Command, Effect> {
        override fun invoke(state: State, action: Action): Triple<State, Command, Effect>
    }

    fun interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }

    interface CommandProcessor {
        suspend operator fun invoke(command: Command): Action
    }
}
