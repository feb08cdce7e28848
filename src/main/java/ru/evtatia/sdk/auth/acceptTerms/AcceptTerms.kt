/*
 * Defines the types for the accept-terms step. Actions drive the step, State tells whether it is
 * busy or waiting for user input, and Effects are one-off outcomes that either show an error or
 * continue into enrollment with an EnrollmentProcess.
 */
package ru.evtatia.sdk.auth.acceptTerms

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.enrollment.model.EnrollmentProcess
import ru.evtatia.sdk.auth.model.Failure

object AcceptTerms {

    sealed class Effect {
        data class ShowError(val failure: Failure) : Effect()

        data class ShowEnrollment(val process: EnrollmentProcess) : Effect()
    }

    sealed class Action {
        data class Accept(val processId: String) : Action()

        data class EnrollmentSuccess(val process: EnrollmentProcess) : Action()

        data class Fail(val failure: Failure) : Action()

        data class SendAnalyticsForScreen(val processType: ProcessType) : Action()
    }

    sealed class State {

        /**
         * Sdk in progress state
         */
        data object Progress : State()

        /**
         * Sdk is waiting user input
         */
        data object Content : State()
    }

    /**
     * Being a fun interface, it can be supplied as a lambda that receives a state together with an
     * action.
     */
    fun interface AnalyticsLogger {
        operator fun invoke(state: State, action: Action)
    }

}
