/*
 * Pairs a delivery's display name with its type string; both are required.
 */
package ru.cynetro.vseinstrumenti.data.model

data class DeliveryInfo(
    val name: String,
    val type: String
)
