/*
 * Lists the known payment variants; each type matches its JSON value, and toString returns that
 * value rather than the constant name.
 */
package ru.cynetro.vseinstrumenti.data.model

import com.google.gson.annotations.SerializedName

enum class PaymentVariant(val type: String) {
    @SerializedName("cash")
    CASH("cash"),

    @SerializedName("ecash")
    ECASH("ecash"),

    @SerializedName("quittance")
    QUITTANCE("quittance"),

    @SerializedName("installment")
    INSTALLMENT("installment"),

    @SerializedName("check")
    CHECK("check"),

    UNKNOWN("unknown");

    override fun toString(): String = type
}
