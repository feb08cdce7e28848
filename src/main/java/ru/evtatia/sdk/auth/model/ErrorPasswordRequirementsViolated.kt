/*
 * Holds the title of a password-requirements error taken from JSON, and parcels it as a single
 * string.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorPasswordRequirementsViolated(
    @SerializedName("title") val title: String
) : ProcessError() {
    companion object CREATOR : Parcelable.Creator<ErrorPasswordRequirementsViolated> {
        override fun createFromParcel(parcel: Parcel): ErrorPasswordRequirementsViolated {
            // The non-null assertion throws if the parcel holds null where writeToParcel put the
            // title.
            return ErrorPasswordRequirementsViolated(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ErrorPasswordRequirementsViolated?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
    }
}
