/*
 * Holds the user's display name and whether it may be changed. It is read from JSON by Gson and
 * passed between Android components as a Parcelable, so writeToParcel and CREATOR must keep the
 * same field order: title first, then modifiable.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Display name of the user
 * @property modifiable Can or cannot be changed.
 * @property title Current name.
 */
data class DisplayNameInfo(
        @SerializedName("title")
        val title: String?,
        @SerializedName("modifiable")
        val modifiable: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(title)
        writeInt(if (modifiable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisplayNameInfo> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // The boolean travels as an int, and any nonzero value reads back as true.
                DisplayNameInfo(readString(), readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<DisplayNameInfo>(size)
        }
    }
}
