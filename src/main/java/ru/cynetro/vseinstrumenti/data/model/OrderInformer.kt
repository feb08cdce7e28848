/*
 * Holds a text notice with an optional colour and an icon flag, parsed by Gson from snake_case
 * keys and passed as a Parcelable whose Creator reads the fields back in write order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderInformer(
    val id: String,
    val text: String,
    @SerializedName("text_color")
    val color: String?,
    @SerializedName("show_icon")
    val showIcon: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(text)
        dest.writeString(color)
        // The flag is stored as 1 or 0, and any non-zero int reads back as true.
        dest.writeInt(if (showIcon) 1 else 0)
    }

    class Creator : Parcelable.Creator<OrderInformer> {
        /**
         * The !! throws a NullPointerException if id or text was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = OrderInformer(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(i: Int) = arrayOfNulls<OrderInformer>(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderInformer> = Creator()
    }
}
