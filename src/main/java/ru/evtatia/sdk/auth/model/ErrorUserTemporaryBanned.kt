/*
 * Carries the ban end time read by Gson from bannedUntil. It parcels that time through Java
 * serialization of the OffsetDateTime, which createFromParcel reads back.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.threeten.bp.OffsetDateTime

data class ErrorUserTemporaryBanned(@SerializedName("bannedUntil") val bannedUntil: OffsetDateTime) : ProcessError() {
    companion object CREATOR : Parcelable.Creator<ErrorUserTemporaryBanned> {
        override fun createFromParcel(parcel: Parcel): ErrorUserTemporaryBanned =
            ErrorUserTemporaryBanned(parcel.readSerializable() as OffsetDateTime)

        override fun newArray(size: Int): Array<ErrorUserTemporaryBanned?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(bannedUntil)
    }
}
