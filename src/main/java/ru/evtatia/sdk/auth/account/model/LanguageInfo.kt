/*
 * Holds the account language and whether it may be changed, read by Gson and carried as a
 * Parcelable. The nullable enum is written as a presence flag and then its constant name, so
 * writing and reading must follow the same order.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Current account language
 * @property modifiable Can or cannot be changed.
 * @property value Current language.
 */
data class LanguageInfo(
        @SerializedName("value")
        val value : Language?,
        @SerializedName("modifiable")
        val modifiable: Boolean
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // A null value writes only the flag 0, so the parcel holds 0 and then the modifiable int.
        if (value == null) writeInt(0) else {
            writeInt(1)
            writeString(value.name)
        }
        writeInt(if (modifiable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguageInfo> {
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Arguments are evaluated left to right, so the flag and name are read before the
                // modifiable int. valueOf throws if the stored name matches no Language constant.
                LanguageInfo(if (readInt() == 0) null else Language.valueOf(readString()), readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<LanguageInfo>(size)
        }
    }
}
