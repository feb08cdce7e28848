/*
 * Holds an optional retryAfter value from JSON, and parcels it as a presence flag followed by the
 * value.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorProcessingRequest constructor(
    @SerializedName("retryAfter") val retryAfter: Int? = null
) : ProcessError() {

    companion object CREATOR : Parcelable.Creator<ErrorProcessingRequest> {
        override fun createFromParcel(parcel: Parcel): ErrorProcessingRequest =
            ErrorProcessingRequest(
                if(parcel.readInt() == 0) null else parcel.readInt()
            )

        override fun newArray(size: Int): Array<ErrorProcessingRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters here. For 30, the inner writeInt(1) runs first and then 30 is written,
        // giving 1, 30. For null, only 0 is written, which createFromParcel reads back as null.
        parcel.writeInt(
            if (retryAfter == null) {
                0
            } else {
                parcel.writeInt(1)
                retryAfter
            }
        )
    }
}
