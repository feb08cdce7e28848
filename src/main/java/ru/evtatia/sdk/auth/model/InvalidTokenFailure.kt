/*
 * A field-less singleton Failure that still parcels one placeholder int, so writing and reading
 * stay paired.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal object InvalidTokenFailure : Failure() {

    @SuppressLint("ParcelClassLoader")
    @JvmField
    val CREATOR: Parcelable.Creator<InvalidTokenFailure> = object : Parcelable.Creator<InvalidTokenFailure> {

        override fun createFromParcel(parcel: Parcel): InvalidTokenFailure {
            // Reads and discards the placeholder int so later reads from the same parcel start in
            // the right place; the singleton itself is returned.
            return InvalidTokenFailure.apply { parcel.readInt() }
        }

        override fun newArray(size: Int): Array<InvalidTokenFailure?> {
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
