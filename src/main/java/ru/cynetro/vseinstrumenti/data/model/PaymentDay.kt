/*
 * Holds a payment-day label with optional text and background colors given as strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

data class PaymentDay(
    val text: String,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("background_color")
    val backgroundColor: String?
) {
    companion object {
        /**
         * Returns a fixed sample whose colors are hex strings with a leading #.
         */
        fun generateMock(): PaymentDay = PaymentDay(
            text = "через 3 дня",
            textColor = "#FFFFFF",
            backgroundColor = "#FA6607"
        )
    }
}
