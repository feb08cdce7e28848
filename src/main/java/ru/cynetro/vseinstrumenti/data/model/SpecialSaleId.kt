/*
 * Maps sale id strings to enum values, for Gson through SerializedName and by hand through
 * parseSpecialSaleId.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

private const val GOODS_MONTH_ID = "3"
private const val SELL_OUT_ID = "2"

enum class SpecialSaleId(val saleId: String) {
    @SerializedName(GOODS_MONTH_ID)
    GOODS_MONTH(GOODS_MONTH_ID),
    @SerializedName(SELL_OUT_ID)
    SELL_OUT(SELL_OUT_ID),
    OTHER("other");

    companion object {
        /**
         * Any string other than the two id constants, e.g. "5", gives OTHER.
         */
        fun parseSpecialSaleId(saleId: String) = when (saleId) {
            GOODS_MONTH_ID -> GOODS_MONTH
            SELL_OUT_ID -> SELL_OUT
            else -> OTHER
        }
    }
}
