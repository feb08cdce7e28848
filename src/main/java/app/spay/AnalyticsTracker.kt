package app.spay

/** The analytics of the order screen (OrderScreenViewModel.analytics); its events come with the screens that send them. */
class AnalyticsTracker
