package ru.evtatia.sdk.kassa.payments.confirmation.sberpay

/**
 * Parameters required for SberPay confirmation flow.
 */
internal data class SberPayAssistedParams(
    val confirmationData: String,
    val shopId: String,
)
