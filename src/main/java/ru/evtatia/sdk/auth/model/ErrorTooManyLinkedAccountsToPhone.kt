/*
 * Holds the count sent with a too-many-linked-accounts error, and round-trips it through a Parcel
 * as one int.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ErrorTooManyLinkedAccountsToPhone(@SerializedName("count") val count: Int) : ProcessError() {
    /**
     * A companion object named CREATOR compiles to the static CREATOR field that Android requires.
     */
    companion object CREATOR : Parcelable.Creator<ErrorTooManyLinkedAccountsToPhone> {
        override fun createFromParcel(parcel: Parcel): ErrorTooManyLinkedAccountsToPhone {
            return ErrorTooManyLinkedAccountsToPhone(parcel.readInt())
        }

        override fun newArray(size: Int): Array<ErrorTooManyLinkedAccountsToPhone?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(count)
    }
}
