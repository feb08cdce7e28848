/*
 * Holds an informer's text and its colour string, with the colour read from JSON under text_color,
 * and writes both to a Parcel as two strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentInformer(
    val text: String?,
    @SerializedName("text_color")
    val color: String?
) : Parcelable {
    /**
     * Reads text first and then colour, in the same order writeToParcel writes them; either may
     * come back null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PaymentInformer> {
        override fun createFromParcel(parcel: Parcel): PaymentInformer {
            return PaymentInformer(parcel)
        }

        override fun newArray(size: Int): Array<PaymentInformer?> {
            return arrayOfNulls(size)
        }
    }
}
