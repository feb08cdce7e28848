/*
 * Carries the time from which resending is allowed, read by Gson from nextResendFrom. It parcels
 * that time through Java serialization of the OffsetDateTime.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class ErrorTooFrequentlyResend(@SerializedName("nextResendFrom") val nextResendFrom: OffsetDateTime) :
    ProcessError() {

    companion object CREATOR : Parcelable.Creator<ErrorTooFrequentlyResend> {
        override fun createFromParcel(parcel: Parcel): ErrorTooFrequentlyResend =
            ErrorTooFrequentlyResend(parcel.readSerializable() as OffsetDateTime)

        override fun newArray(size: Int): Array<ErrorTooFrequentlyResend?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(nextResendFrom)
    }
}
