package ru.evtatia.sdk.auth.email.enter.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.email.enter.EmailEnter

/** The work of the e-mail screen: the address checked, the process's expiry checked, the address sent. */
interface BaseEmailEnterInteractor {
    suspend fun checkExpiration(action: EmailEnter.Action.CheckExpiration): EmailEnter.Action

    suspend fun validateEmail(email: String): EmailEnter.Action

    /** Sends [email] in the process of [processType]: [EmailEnter.Action.EmailSent] with its next step, or a failure. */
    suspend fun sendEmail(processType: ProcessType, processId: String, email: String): EmailEnter.Action
}

/** Logs the screen's actions. */
fun interface EmailEnterAnalyticsLogger {
    operator fun invoke(state: EmailEnter.State, action: EmailEnter.Action)
}
