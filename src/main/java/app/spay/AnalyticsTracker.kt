package app.spay

/**
 * The SDK's analytics (OrderScreenViewModel.analytics, EffectHandler's AnalyticsInteractor): the
 * analytics service is an outside one, so the events are kept in the order they were sent and
 * logged.
 */
class AnalyticsTracker : AnalyticsInteractor {
    val events = mutableListOf<AnalyticsEvent>()

    override fun track(event: AnalyticsEvent) {
        events += event
        logging.SdkLogger.tag("SPAY ANALYTICS").log(event.toString())
    }
}
