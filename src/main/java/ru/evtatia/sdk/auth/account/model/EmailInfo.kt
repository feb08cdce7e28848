package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Email address of the account
 * @property modifiable Required. Whether the data is available for editing.
 * @property title The value of an email address bound to the account.
 */
data class EmailInfo(
        @SerializedName("title")
        val title: String?,
        @SerializedName("modifiable")
        val modifiable: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // The title is written before the flag, the order createFromParcel reads them in.
        writeString(title)
        writeInt(if (modifiable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailInfo> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                EmailInfo(readString(), readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<EmailInfo>(size)
        }
    }
}
