/*
 * Carries an optional title and text across Android parcels, writing and reading the two strings
 * in the same fixed order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class InfoAction(
    val title: String?,
    val text: String?,
) : Parcelable {

    /**
     * Reads title then text, the order writeToParcel writes them; a null field comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    companion object CREATOR : Parcelable.Creator<InfoAction> {
        override fun createFromParcel(parcel: Parcel): InfoAction {
            return InfoAction(parcel)
        }

        override fun newArray(size: Int): Array<InfoAction?> {
            return arrayOfNulls(size)
        }
    }
}
