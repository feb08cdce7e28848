/*
 * Holds a contact's name, phone and optional juristic_id, all nullable, parsed by Gson and passed
 * as a Parcelable in that field order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderOtherContact(
    val name: String?,
    val phone: String?,
    @SerializedName("juristic_id")
    val juristicId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(phone)
        dest.writeString(juristicId)
    }

    class Creator : Parcelable.Creator<OrderOtherContact> {
        /**
         * No field is forced non-null, so nulls written in come back as nulls, and juristicId
         * takes the parcel's value rather than its default.
         */
        override fun createFromParcel(parcel: Parcel) = OrderOtherContact(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(i: Int) = arrayOfNulls<OrderOtherContact>(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderOtherContact> = Creator()
    }
}
