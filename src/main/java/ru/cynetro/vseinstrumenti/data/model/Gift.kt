/*
 * Parcelable gift with an id, a type, an optional image and a list of gift items.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class Gift(
        val id: String,
        val type: String,
        val image: String?,
        val items: List<GiftItem>
): Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them. A null id or type becomes an empty
     * string, and a missing item list becomes an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.createTypedArrayList(GiftItem.CREATOR) ?: mutableListOf()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(type)
        parcel.writeString(image)
        // Paired with createTypedArrayList, which rebuilds the items through GiftItem.CREATOR.
        parcel.writeTypedList(items)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Gift> {
        override fun createFromParcel(parcel: Parcel): Gift = Gift(parcel)

        override fun newArray(size: Int): Array<Gift?> = arrayOfNulls(size)
    }
}
