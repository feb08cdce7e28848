/*
 * Discount entry read by Gson, holding a price, optional sale text and a raw type string that is
 * exposed as a typed enum.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthUserDiscounts(
    @SerializedName("type") private val _type: String? = null,
    val price: Price? = null,
    @SerializedName("sale_text") val saleText: String? = null
) : Parcelable {
    val type: UserDiscountType?
        get() {
            // Only the two exact raw strings map to a value; any other text, or a missing type,
            // gives null instead of throwing.
            return when (_type) {
                "discountPriceB2B" -> UserDiscountType.B2B
                "discountPriceB2C" -> UserDiscountType.B2C
                else -> null
            }
        }
}
