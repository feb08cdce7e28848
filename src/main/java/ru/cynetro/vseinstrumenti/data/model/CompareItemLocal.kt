/*
 * Links an item id to a collection id and passes the pair through Parcels as two strings in field
 * order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class CompareItemLocal(
    val id: String,
    val collectionId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(collectionId)
    }

    class Creator : Parcelable.Creator<CompareItemLocal> {
        /**
         * Reads the strings in write order; a null string throws here because both fields are
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): CompareItemLocal = CompareItemLocal(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CompareItemLocal?> =
            kotlin.arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompareItemLocal> = Creator()
    }
}
