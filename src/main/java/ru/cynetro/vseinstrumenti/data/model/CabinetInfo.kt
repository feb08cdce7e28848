/*
 * Data class filled by Gson, where each SerializedName maps a snake_case JSON key onto its
 * camelCase property, and every property is nullable.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass region, user and paymentRefundUrl, because only those three have no
 * default.
 */
data class CabinetInfo(
    val id: String? = null,
    val type: String? = null,
    val region: Region?,
    val user: User?,
    @SerializedName("show_active_orders") val showActiveOrders: Boolean? = false,
    @SerializedName("payment_refund_url") val paymentRefundUrl: String?,
    @SerializedName("vacancies_url") val vacanciesUrl: String? = null,
    @SerializedName("social_media") val socialMedia: List<SocialMedia>? = null,
    @SerializedName("personal_manager") val personalManager: PersonalManager? = null
)
