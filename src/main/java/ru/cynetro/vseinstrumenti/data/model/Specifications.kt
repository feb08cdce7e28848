/*
 * Holds one name–value pair and copies it through an Android Parcel as two strings, name first.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class Specifications(
    val name: String,
    val value: String
) : Parcelable {
    /**
     * Must read in the order writeToParcel writes; a null string in either slot makes the !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Specifications> {
        override fun createFromParcel(parcel: Parcel): Specifications {
            return Specifications(parcel)
        }

        override fun newArray(size: Int): Array<Specifications?> {
            return arrayOfNulls(size)
        }
    }

}
