package ru.evtatia.sdk.two_fa.analytics

/** Receives the 2FA screens' analytics events; the host app hands one in. */
fun interface AnalyticsLogger {
    fun onNewEvent(event: AnalyticsEvent)
}

/** An analytics event of a 2FA screen. */
sealed class AnalyticsEvent(val name: String)

/** The registration's SMS code screen was shown. */
data object RegistrationEnterSmsCode : AnalyticsEvent("registrationEnterSmsCode")

/** The registration's e-mail code screen was shown. */
data object RegistrationEnterEmailCode : AnalyticsEvent("registrationEnterEmailCode")
