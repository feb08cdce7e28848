/*
 * Models a block with an available price, a cashback bonus and an info action. Gson reads it from
 * JSON, and it passes through a Parcel whose field order must stay identical in the Parcel
 * constructor and writeToParcel.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SpasiboBlock(
    val id: String,
    val type: String,
    @SerializedName("available_price") val price: Price?,
    @SerializedName("cashback_bonus") val bonus: Int?,
    val action: InfoAction?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readParcelable(Price::class.java.classLoader),
        parcel.readInt(),
        parcel.readParcelable(InfoAction::class.java.classLoader)
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(type)
            writeParcelable(price, flags)
            // writeInt takes a non-null Int, so a null bonus is written as 0 and comes back as 0,
            // not null.
            writeInt(bonus ?: 0)
            writeParcelable(action, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SpasiboBlock> {
        override fun createFromParcel(parcel: Parcel) = SpasiboBlock(parcel)
        override fun newArray(size: Int) = arrayOfNulls<SpasiboBlock>(size)
    }
}
