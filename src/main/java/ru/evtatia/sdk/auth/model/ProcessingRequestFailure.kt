/*
 * Holds a required retryAfter number as a parcelable Failure, written as one long by writeToParcel
 * and read back by the Parcel constructor that CREATOR calls.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal data class ProcessingRequestFailure(
    val retryAfter: Long
) : Failure() {
    /**
     * Must read exactly one long, mirroring writeToParcel; a different read type or order would
     * misalign the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(retryAfter)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProcessingRequestFailure> {
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): ProcessingRequestFailure {
            return ProcessingRequestFailure(parcel)
        }

        override fun newArray(size: Int): Array<ProcessingRequestFailure?> {
            return arrayOfNulls(size)
        }
    }
}
