/*
 * Holds a sort option's id and name and moves it through a Parcel, reading the fields in the order
 * writeToParcel writes them.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class SortTypeObject(
    val id: String,
    val name: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
        }
    }

    companion object CREATOR : Parcelable.Creator<SortTypeObject> {
        override fun createFromParcel(parcel: Parcel): SortTypeObject = SortTypeObject(parcel)
        override fun newArray(size: Int): Array<SortTypeObject?> = arrayOfNulls(size)
    }
}
