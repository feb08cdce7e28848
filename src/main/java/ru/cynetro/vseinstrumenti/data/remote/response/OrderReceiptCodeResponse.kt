/*
 * Carries one receipt code, which the response may leave null.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

data class OrderReceiptCodeResponse(
    val code: String?
)
