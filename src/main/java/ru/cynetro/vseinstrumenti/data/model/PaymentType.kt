/*
 * Pairs a raw payment type code with its display text and maps the code onto PaymentVariant each
 * time paymentType is read.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentType(
    val type: String,

    @SerializedName("type_text")
    val text: String
) : Parcelable {
    /**
     * Null strings become empty, which paymentType then maps to UNKNOWN.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")

    val paymentType: PaymentVariant
        get() = try {
            PaymentVariant.valueOf(type.uppercase())
        } catch (e: Exception) {
            PaymentVariant.UNKNOWN
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PaymentType> {
        override fun createFromParcel(parcel: Parcel): PaymentType {
            return PaymentType(parcel)
        }

        override fun newArray(size: Int): Array<PaymentType?> {
            return arrayOfNulls(size)
        }
    }
}
