/*
 * Wraps a ProcessError as a throwable Failure, and parcels it by handing off to the error's own
 * parcelling.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

data class FeatureFailure constructor(val error: ProcessError) : Failure() {
    companion object CREATOR : Parcelable.Creator<FeatureFailure> {
        override fun createFromParcel(parcel: Parcel): FeatureFailure {
            // Uses this class's loader to find the stored error class; a null entry makes the
            // assertion throw.
            return FeatureFailure(parcel.readParcelable(FeatureFailure::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<FeatureFailure?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(error, flags)
    }
}
