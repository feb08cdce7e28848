/*
 * Describes an order's status as a required id, optional display text and an optional colour,
 * which Gson reads from the "text_color" JSON key. The three strings are parcelled and read back
 * in the order id, text, color.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderStatus(
    val id: String,
    val text: String?,
    @SerializedName("text_color")
    val color: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(text)
            writeString(color)
        }
    }

    class Creator : Parcelable.Creator<OrderStatus> {
        /**
         * The `!!` throws if the first string is null, but writeToParcel never writes a null there
         * because id is non-null.
         */
        override fun createFromParcel(parcel: Parcel): OrderStatus {
            return OrderStatus(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderStatus?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderStatus> = Creator()
    }
}
