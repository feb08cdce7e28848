/*
 * A public singleton Failure with no fields; it writes one placeholder int that its CREATOR reads
 * and drops.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Describes a SberID failure
 */
object SberIdFailure : Failure() {

    @SuppressLint("ParcelClassLoader")
    @JvmField
    val CREATOR: Parcelable.Creator<SberIdFailure> = object : Parcelable.Creator<SberIdFailure> {

        override fun createFromParcel(parcel: Parcel): SberIdFailure {
            // Returning the shared instance keeps a single object per process, so equality and
            // identity checks work after unparcelling.
            return SberIdFailure.apply { parcel.readInt() }
        }

        override fun newArray(size: Int): Array<SberIdFailure?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }
}
