/*
 * A page of reviews with its total count, written to and read from an Android Parcel.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class Reviews(
        val total: Int,
        val items: ArrayList<Review>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(total)
        // The item count goes before the items so createFromParcel knows how many Review records
        // to read; each item then writes itself in place.
        parcel.writeInt(items.size)
        items.forEach { item ->
            item.writeToParcel(parcel, flags)
        }
    }

    class Creator : Parcelable.Creator<Reviews> {
        override fun createFromParcel(parcel: Parcel): Reviews {
            // Reads must mirror writeToParcel exactly: total, then count, then that many items.
            val total = parcel.readInt()
            val items = arrayListOf<Review>().apply {
                repeat(parcel.readInt()) {
                    add(Review.CREATOR.createFromParcel(parcel))
                }
            }
            return Reviews(total, items)
        }

        override fun newArray(size: Int): Array<Reviews?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reviews> = Creator()
    }
}
