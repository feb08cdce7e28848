/*
 * Pairs a QR source string with a Long timestamp value.
 */
package ru.cynetro.vseinstrumenti.data.model

data class QrReceiptCode(
    val qrSourceString: String,
    val bornTimeStamp: Long
)
