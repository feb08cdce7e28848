/*
 * Holds an optional text description as a parcelable Failure; the string is the single parcelled
 * value, written by writeToParcel and read by the Parcel constructor that CREATOR calls.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal data class NetworkConnectionFailure(
    val description: String? = null
) : Failure() {
    /**
     * readString gives back null when null was written, matching the nullable field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NetworkConnectionFailure> {
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): NetworkConnectionFailure {
            return NetworkConnectionFailure(parcel)
        }

        override fun newArray(size: Int): Array<NetworkConnectionFailure?> {
            return arrayOfNulls(size)
        }
    }
}
