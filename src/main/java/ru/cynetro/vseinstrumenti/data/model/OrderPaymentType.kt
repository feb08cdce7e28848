/*
 * Holds a payment type's id and title and passes it as a Parcelable, written and read in the same
 * id, title order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class OrderPaymentType(
    val id: String,
    val title: String
) : Parcelable {
    /**
     * Null reads become empty strings to satisfy the non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OrderPaymentType> {
        override fun createFromParcel(parcel: Parcel) = OrderPaymentType(parcel)
        override fun newArray(size: Int): Array<OrderPaymentType?> = arrayOfNulls(size)
    }
}
