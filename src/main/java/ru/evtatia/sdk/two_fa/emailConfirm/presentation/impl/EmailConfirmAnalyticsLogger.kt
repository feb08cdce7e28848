/*
 * Turns email-confirm state and action pairs into analytics events: only a SendAnalyticsForScreen
 * action arriving in the Init state logs RegistrationEnterEmailCode, and all other pairs are
 * ignored.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl

import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.analytics.RegistrationEnterEmailCode
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm

internal class EmailConfirmAnalyticsLogger (private val analyticsLogger: AnalyticsLogger) : EmailConfirm.AnalyticsLogger {

    override fun invoke(state: EmailConfirm.State, action: EmailConfirm.Action) {
        // Any other state returns without logging, so the same action sent in a later state
        // produces no event.
        when (state) {
            is EmailConfirm.State.Init -> { handleInitState(action) }
            else -> return
        }
    }

    private fun handleInitState(action: EmailConfirm.Action) {
        if (action is EmailConfirm.Action.SendAnalyticsForScreen) {
            analyticsLogger.onNewEvent(
                RegistrationEnterEmailCode
            )
        }
    }
}
