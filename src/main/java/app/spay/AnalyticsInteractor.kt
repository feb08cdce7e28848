package app.spay

/**
 * Where the SDK's screens and calls report their analytics events (the first parameter of every SDK view model,
 * also named ScreenContext / ScreenRouter / OutcomeProvider by some callers).
 */
interface AnalyticsInteractor {
    fun track(event: AnalyticsEvent)
}
