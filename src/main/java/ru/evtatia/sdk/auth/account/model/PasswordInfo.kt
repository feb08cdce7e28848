/*
 * Records only whether the account password may be changed, read by Gson and carried as a
 * Parcelable whose only content is one int.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Password
 * @property modifiable Can or cannot be changed.
 */
data class PasswordInfo(
        @SerializedName("modifiable")
        val modifiable: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(if (modifiable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PasswordInfo> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Any nonzero int reads as true, which matches the 1 or 0 that writeToParcel
                // writes.
                PasswordInfo(readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<PasswordInfo>(size)
        }
    }
}
