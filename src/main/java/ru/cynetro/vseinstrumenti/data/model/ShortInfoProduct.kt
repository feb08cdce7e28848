/*
 * Holds five nullable strings that describe a product and flattens them into an Android Parcel so
 * they can pass between components; writeToParcel and the CREATOR rebuild the object from the same
 * field order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ShortInfoProduct(
    val id: String?,
    val type: String?,
    val title: String?,
    val image: String?,
    val action: String?
) : Parcelable {

    /**
     * Parcel values are read back by position, so this write order must match the five readString
     * calls in createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeString(action)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortInfoProduct> {
        override fun createFromParcel(parcel: Parcel): ShortInfoProduct {
            return ShortInfoProduct(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShortInfoProduct?> {
            return arrayOfNulls(size)
        }
    }
}
