package ru.cynetro.vseinstrumenti.data.model

/**
 * What the More tab shows about the account: the stored user and region, and two settings from
 * device settings.
 */
data class CabinetInfo(
    val region: Region?,
    val user: User?,
    val showActiveOrders: Boolean,
    val paymentRefundUrl: String?
)
