/*
 * Field-less singleton error that parcels as one marker int and unparcels back to the same object.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object ErrorPhoneIsSameAsCurrent : ProcessError(), Parcelable {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ErrorPhoneIsSameAsCurrent> {
        override fun createFromParcel(parcel: Parcel): ErrorPhoneIsSameAsCurrent {
            // Reads and discards the marker so that later data is read from the right position.
            parcel.readInt()
            return ErrorPhoneIsSameAsCurrent
        }

        override fun newArray(size: Int): Array<ErrorPhoneIsSameAsCurrent?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
