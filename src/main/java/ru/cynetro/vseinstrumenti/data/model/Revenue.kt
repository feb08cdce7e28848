/*
 * Holds a price with its currency name and optional currency code. Gson maps it from JSON, and
 * Android components pass it along as a Parcel.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Revenue(
    val price: Int,
    val currency: String,
    @SerializedName("currency_code")
    val currencyCode: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Revenue> = object : Parcelable.Creator<Revenue> {
        // Reads the int price, then the two strings in write order. A null currency becomes an
        // empty string, while currencyCode may stay null.
        override fun createFromParcel(parcel: Parcel): Revenue = Revenue(
            parcel.readInt(),
            parcel.readString() ?: "",
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Revenue?> = kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(price)
        dest.writeString(currency)
        dest.writeString(currencyCode)
    }
}
