/*
 * Carries a nullable name and phone that Gson fills from JSON. Android's Parcelable contract
 * writes them as two strings in a fixed order and rebuilds the object from them.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CartSettingsOtherRecepient(
    @SerializedName("name")
    val fullName: String?,
    val phone: String?
) : Parcelable {

    /**
     * Reads name then phone, the same order writeToParcel writes them, so swapping either side
     * would exchange the two values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fullName)
        writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartSettingsOtherRecepient> =
            object : Parcelable.Creator<CartSettingsOtherRecepient> {
                override fun createFromParcel(source: Parcel): CartSettingsOtherRecepient =
                    CartSettingsOtherRecepient(source)

                override fun newArray(size: Int): Array<CartSettingsOtherRecepient?> =
                    arrayOfNulls(size)
            }
    }
}
