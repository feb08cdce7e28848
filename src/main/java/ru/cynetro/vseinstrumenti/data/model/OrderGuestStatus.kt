/*
 * Holds a status as three strings and passes it between Android components as a Parcelable,
 * written and read in the same id, type, text order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class OrderGuestStatus(
    val id: String,
    val type: String,
    val text: String
) : Parcelable {
    /**
     * Null reads become empty strings, so the non-null fields always get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(text)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderGuestStatus> {
        override fun createFromParcel(parcel: Parcel) = OrderGuestStatus(parcel)
        override fun newArray(size: Int): Array<OrderGuestStatus?> = arrayOfNulls(size)
    }
}
