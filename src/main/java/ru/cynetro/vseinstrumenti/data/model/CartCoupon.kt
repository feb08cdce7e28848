/*
 * Holds a cart promo code's value and text and parcels them as two nullable strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class CartCoupon(
    val value: String?,
    val text: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartCoupon> {
            // Reads value then text, matching the write order in writeToParcel; readString
            // restores null values directly, so no presence flags are needed.
            override fun createFromParcel(parcel: Parcel): CartCoupon =
                CartCoupon(
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<CartCoupon?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(value)
            writeString(text)
        }
    }
}
