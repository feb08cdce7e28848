/*
 * Holds one stock availability entry parsed by Gson, with "self_delivery_available" mapped to a
 * flag that defaults to false, and makes it Parcelable. The Creator reads id, title, value and the
 * flag in exactly the order writeToParcel writes them.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StockAvailability(
    val id: String,
    val title: String,
    val value: String,
    @SerializedName("self_delivery_available") val selfDeliveryAvailable: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(value)
        // The flag travels as an int, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        writeInt(if (selfDeliveryAvailable) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StockAvailability> = Creator()
    }

    class Creator : Parcelable.Creator<StockAvailability> {
        override fun createFromParcel(parcel: Parcel): StockAvailability {
            return StockAvailability(
                id = parcel.readString(),
                title = parcel.readString(),
                value = parcel.readString(),
                selfDeliveryAvailable = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<StockAvailability?> = arrayOfNulls(size)
    }
}
