package ru.evtatia.sdk.auth.analytics

/** Receives the sign-in screens' analytics events; the host app hands one in. */
fun interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)

    companion object {
        /** Drops the events. */
        val None = AnalyticsLogger { }
    }
}

/** An analytics event of a sign-in screen. */
sealed class AnalyticsEvent(val name: String)

data object LoginChoiceAccount : AnalyticsEvent("loginChoiceAccount")
data object RegistrationChoiceAccount : AnalyticsEvent("registrationChoiceAccount")
data object MigrationChoiceAccount : AnalyticsEvent("migrationChoiceAccount")
data object MigrationWhyMigrateScreenAuthorization : AnalyticsEvent("migrationWhyMigrateScreenAuthorization")
