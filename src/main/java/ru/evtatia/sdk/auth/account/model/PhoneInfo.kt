/*
 * Carries a phone number, which may be null, and a flag saying whether the user may edit it. Gson
 * fills it from the annotated JSON keys, and as a Parcelable it is passed between Android
 * components. Writing and reading must keep the order title then modifiable, because the parcel
 * holds values by position only.
 */
package ru.evtatia.sdk.auth.account.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Class with information about phone.
 *
 * @property title Phone number.
 * @property modifiable Flag indicating that phone number can be edited.
 */
data class PhoneInfo(
    @SerializedName("title")
    val title: String?,
    @SerializedName("modifiable")
    val modifiable: Boolean
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            // Stored as 1 or 0; createFromParcel reads any non-zero int back as true.
            writeInt(if (modifiable) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneInfo> {
            override fun createFromParcel(parcel: Parcel): PhoneInfo {
                with(parcel) {
                    return PhoneInfo(
                        title = readString(),
                        modifiable = readInt() != 0
                    )
                }
            }

            override fun newArray(size: Int): Array<PhoneInfo?> = arrayOfNulls(size)
        }
    }
}
