/*
 * Holds a subscription's id, texts and optional list of settings.
 */
package ru.cynetro.vseinstrumenti.data.model

data class Subscription(
        val id: String,
        val title: String?,
        val description: String?,
        val settings: List<SubscriptionSetting>?
)
