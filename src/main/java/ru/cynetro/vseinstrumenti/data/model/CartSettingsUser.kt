/*
 * Holds a nullable full name, phone and email that Gson maps from JSON and that is passed between
 * Android components as three parcel strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartSettingsUser(
    @SerializedName("full_name")
    val fullName: String?,
    val phone: String?,
    val email: String?
) : Parcelable {

    /**
     * Reads the fields in the exact order writeToParcel writes them (full name, phone, email); any
     * mismatch would shift values between fields.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fullName)
        writeString(phone)
        writeString(email)
    }

    companion object {
        /**
         * Static CREATOR field that Android looks up to rebuild instances from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CartSettingsUser> = object : Parcelable.Creator<CartSettingsUser> {
            override fun createFromParcel(source: Parcel): CartSettingsUser = CartSettingsUser(source)
            override fun newArray(size: Int): Array<CartSettingsUser?> = arrayOfNulls(size)
        }
    }
}
