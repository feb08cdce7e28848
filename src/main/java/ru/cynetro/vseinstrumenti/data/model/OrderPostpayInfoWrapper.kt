/*
 * Pairs post-payment details with the customer juristic id they belong to.
 */
package ru.cynetro.vseinstrumenti.data.model

data class OrderPostpayInfoWrapper(
    val orderPostpayInfo: OrderPostpayInfo,
    val customerJuristicId: String
)
