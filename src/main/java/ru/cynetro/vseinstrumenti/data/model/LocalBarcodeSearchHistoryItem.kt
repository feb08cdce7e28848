/*
 * Holds a product id with a Long timestamp that callers may overwrite.
 */
package ru.cynetro.vseinstrumenti.data.model

data class LocalBarcodeSearchHistoryItem(val productId: String, var dateTime: Long)
