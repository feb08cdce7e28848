package ru.cynetro.vseinstrumenti.data.model

/**
 * What the More tab shows about the account: the stored user and region, and two settings from
 * device settings.
 */
data class CabinetInfo(
    val region: Region?,
    val user: User?,
    val showActiveOrders: Boolean,
    val paymentRefundUrl: String?,
    // Sent with the cabinet data (getCabinetData); the More tab's menu reads them.
    val vacanciesUrl: String? = null,
    val socialMedia: List<SocialMedia>? = null,
    val personalManager: PersonalManager? = null
)
