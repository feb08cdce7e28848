/*
 * Describes a cart item's delivery date text, an optional coloured fragment and its colour, and an
 * optional info flag, mapped from JSON and parcelled in a fixed order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartItemDeliveryDate(
    val text: String?,
    @SerializedName("color_text")
    val coloredText: String?,
    val color: String?,
    @SerializedName("show_info")
    val showInfo: Boolean?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartItemDeliveryDate> {
            override fun createFromParcel(parcel: Parcel): CartItemDeliveryDate {
                // The three strings come first, then the nullable showInfo as a presence int; only
                // when that int is nonzero is a second int read, so 0 gives null, 1 then 1 gives
                // true, and 1 then 0 gives false.
                return CartItemDeliveryDate(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else (parcel.readInt() != 0)
                )
            }

            override fun newArray(size: Int): Array<CartItemDeliveryDate?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(text)
            writeString(coloredText)
            writeString(color)

            if (showInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (showInfo) 1 else 0)
            }
        }
    }
}
