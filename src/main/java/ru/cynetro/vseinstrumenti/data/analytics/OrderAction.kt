/*
 * A single action whose toString returns "download_invoice" in place of the constant name.
 */
package ru.cynetro.vseinstrumenti.data.analytics

enum class OrderAction(val value: String) {
    DOWNLOAD_INVOICE("download_invoice");

    override fun toString(): String {
        return value
    }
}
