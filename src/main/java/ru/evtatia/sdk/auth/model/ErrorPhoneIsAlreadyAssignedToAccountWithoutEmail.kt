/*
 * Singleton error with no fields: parcelling writes one marker int, and unparcelling returns the
 * same instance, so identity checks still match.
 */
package ru.evtatia.sdk.auth.model

import android.os.Parcel
import android.os.Parcelable

object ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail : ProcessError(),
    Parcelable {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail> {
        override fun createFromParcel(parcel: Parcel): ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail {
            // Consumes the marker from writeToParcel to keep the parcel position aligned.
            parcel.readInt()
            return ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail
        }

        override fun newArray(size: Int): Array<ErrorPhoneIsAlreadyAssignedToAccountWithoutEmail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
