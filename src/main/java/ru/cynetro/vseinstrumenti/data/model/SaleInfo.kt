/*
 * Sale discount with text and background colors, mapped from JSON by Gson and checked for usable
 * colors.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.ui.utils.Validatable

data class SaleInfo(
        @SerializedName("discount")
        val discount: Float,
        @SerializedName("text_color")
        val textColor: String,
        @SerializedName("background_color")
        val backgroundColor: String
) : Validatable {
    /**
     * Returns false when either color is null, because requireNotNull throws and the catch turns
     * that into false. Discount is not checked.
     */
    override fun isValidObject(): Boolean {
        return try {
            requireNotNull(textColor)
            requireNotNull(backgroundColor)
            true
        } catch (e: Exception) {
            false
        }
    }
}
