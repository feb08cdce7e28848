/*
 * Holds the list of subscriptions returned in one response body.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import ru.cynetro.vseinstrumenti.data.model.Subscription

data class SubscriptionsResponse(
    val subscriptions: List<Subscription>
)
