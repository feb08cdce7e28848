/*
 * Maps the select-account screen analytics action to a process-specific event and forwards it to
 * the shared analytics logger.
 */
package ru.evtatia.sdk.auth.account.select.impl

import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger
import ru.evtatia.sdk.auth.analytics.LoginChoiceAccount
import ru.evtatia.sdk.auth.analytics.MigrationChoiceAccount
import ru.evtatia.sdk.auth.analytics.RegistrationChoiceAccount

internal class SelectAccountAnalyticsLogger(
    private val analyticsLogger: AnalyticsLogger
) : SelectAccount.AnalyticsLogger {

    override fun invoke(state: SelectAccount.State, action: SelectAccount.Action) {
        when {
            // Only SendAnalyticsForScreen while the screen shows Content is logged; every other
            // state and action pair is ignored.
            state is SelectAccount.State.Content && action is SelectAccount.Action.SendAnalyticsForScreen -> {
                // LOGIN, ENROLLMENT and MIGRATION each have an event; any other process type
                // returns early, so nothing is sent.
                val event = when (action.processType) {
                    ProcessType.LOGIN -> LoginChoiceAccount
                    ProcessType.ENROLLMENT -> RegistrationChoiceAccount
                    ProcessType.MIGRATION -> MigrationChoiceAccount
                    else -> return
                }

                analyticsLogger.onNewEvent(event)
            }
        }
    }
}
