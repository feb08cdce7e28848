/*
 * Holds a selectable option with an id, a name, and an optional amount and delivery date, parsed
 * by Gson and passed as a Parcelable in id, name, amount, deliveryDate order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderOption(
    val id: String,
    val name: String,
    val amount: String?,
    @SerializedName("delivery_date")
    val deliveryDate: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(amount)
        dest.writeString(deliveryDate)
    }

    class Creator : Parcelable.Creator<OrderOption> {
        /**
         * The !! on id and name throws a NullPointerException if the parcel holds null for either;
         * the last two fields stay nullable.
         */
        override fun createFromParcel(parcel: Parcel) = OrderOption(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(i: Int) = arrayOfNulls<OrderOption>(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderOption> = Creator()
    }
}
