/*
 * Reports the enter-SMS-code screen event to the injected AnalyticsLogger, but only when the
 * confirmation flow is in Init and receives SendAnalyticsForScreen.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger
import ru.evtatia.sdk.two_fa.analytics.RegistrationEnterSmsCode
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm

class SmsConfirmAnalyticsLogger(
    private val analyticsLogger: AnalyticsLogger
) : SmsConfirm.AnalyticsLogger {

    override fun invoke(state: SmsConfirm.State, action: SmsConfirm.Action) {
        // Other states are dropped, so a SendAnalyticsForScreen arriving after Init logs nothing.
        when (state) {
            is SmsConfirm.State.Init -> handleInitState(action)
            else -> Unit
        }
    }

    private fun handleInitState(action: SmsConfirm.Action) {
        when (action) {
            is SmsConfirm.Action.SendAnalyticsForScreen -> {
                analyticsLogger.onNewEvent(RegistrationEnterSmsCode)
            }
            else -> Unit
        }
    }
}
