/*
 * Holds an order's id, a total and an optional list of items, and moves them across a Parcel by
 * handing each item to CompactOrderItem's own parcel code. The list is written as a presence flag,
 * then its size, then each item, and the Parcel constructor reads them back in that order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class CompactOrderProducts(
    val id: String,
    val total: Int,
    val items: List<CompactOrderItem>?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        id = parcel.readString().orEmpty(),
        total = parcel.readInt(),
        items =
            parcel.readInt().let { x ->
                if (x == 0) {
                    null
                } else {
                    // The size written before the items sets both the list capacity and how many
                    // items are read; an empty list comes back empty, not null.
                    val current = parcel.readInt()
                    ArrayList<CompactOrderItem>(current).apply { repeat(current) { add(CompactOrderItem.CREATOR.createFromParcel(parcel)) } }
                }
            },
    )

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(id)
        // total is written as it is and is never checked against the item count.
        dest.writeInt(total)
        if (items == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(items.size)
            items.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CompactOrderProducts> {
                override fun createFromParcel(parcel: Parcel): CompactOrderProducts = CompactOrderProducts(parcel)

                override fun newArray(size: Int): Array<CompactOrderProducts?> = arrayOfNulls(size)
            }
    }
}
