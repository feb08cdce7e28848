/*
 * Keeps an optional raw error body string as a parcelable Failure; writeToParcel stores it and
 * CREATOR restores it through the Parcel constructor.
 */
package ru.evtatia.sdk.auth.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

internal data class RequestParametersFailure(
    val rawErrorBody: String? = null
) : Failure() {
    /**
     * A null body is written and read back as null, so absence is preserved across the parcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rawErrorBody)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequestParametersFailure> {
        @SuppressLint("ParcelClassLoader")
        override fun createFromParcel(parcel: Parcel): RequestParametersFailure {
            return RequestParametersFailure(parcel)
        }

        override fun newArray(size: Int): Array<RequestParametersFailure?> {
            return arrayOfNulls(size)
        }
    }
}
