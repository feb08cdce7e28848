/*
 * Colored hint text for a delivery option, parsed by Gson and parcelable; DeliveryAbOption nests
 * it with writeParcelable. coloredText is read from the color_text JSON key.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DeliveryInformer(
    val color: String,
    val text: String,
    @SerializedName("color_text")
    val coloredText: String
) : Parcelable {

    /**
     * Reads color, text and coloredText in the order writeToParcel writes them; any null string
     * falls back to empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(color)
        parcel.writeString(text)
        parcel.writeString(coloredText)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryInformer> {
        override fun createFromParcel(parcel: Parcel): DeliveryInformer {
            return DeliveryInformer(parcel)
        }

        override fun newArray(size: Int): Array<DeliveryInformer?> {
            return arrayOfNulls(size)
        }
    }
}
