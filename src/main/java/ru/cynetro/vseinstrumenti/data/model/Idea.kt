/*
 * Lets an idea's id and name travel between Android components as a Parcelable. The nested
 * Creator, published as CREATOR, reads the two strings in write order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class Idea(
    val id: String,
    val name: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<Idea> {
        override fun createFromParcel(parcel: Parcel): Idea {
            // Both strings are forced non-null, so a null in the parcel throws a
            // NullPointerException.
            return Idea(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Idea?> {
            return arrayOfNulls(size)
        }
    }


}
