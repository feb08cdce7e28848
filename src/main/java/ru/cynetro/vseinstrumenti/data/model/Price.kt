/*
 * Holds a whole-number amount with a currency symbol and an optional currency code. The amount is
 * formatted for display with space-grouped thousands. The companion holds the ruble constants and
 * the factories that the ruble, zero and mock prices build on.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.random.Random
import kotlinx.parcelize.Parcelize

@Parcelize
data class Price(
    val price: Int,
    val currency: String,
    @SerializedName("currency_code")
    val currencyCode: String?
) : Parcelable {

    fun render(): String = formattedPrice(price, currency)

    /**
     * Adds a plus sign only to positive amounts. Zero and negative amounts keep the plain
     * formatted output, so 1500 rubles gives "+1 500 ₽".
     */
    fun renderBalanceDiff() = formattedPrice(price, currency).let { priceString ->
        if (price > 0) "+$priceString"
        else priceString
    }

    companion object {

        const val RUBLE = "₽"
        const val RUBLE_CODE = "RUB"

        fun createRublePrice(price: Int): Price = Price(price, RUBLE, RUBLE_CODE)

        /**
         * Uses a plain space to separate groups of three digits and a non-breaking space before
         * the symbol, so 1234567 with "₽" gives "1 234 567 ₽".
         */
        fun formattedPrice(price: Int, currencySymbol: String): String = DecimalFormatSymbols()
            .apply {
                groupingSeparator = ' '
            }
            .let { formatSymbols ->
                DecimalFormat("#,###,###,###\u00A0$currencySymbol", formatSymbols).run {
                    format(price)
                }
            }

        fun zeroRubles() = Price(price = 0, currency = RUBLE, currencyCode = RUBLE_CODE)

        /**
         * Draws a random amount from 1 to 999999 inclusive, always in rubles.
         */
        fun generateMock() = Price(
            price =  (1..999999).random(Random),
            currency = RUBLE,
            currencyCode = RUBLE_CODE
        )
    }
}
