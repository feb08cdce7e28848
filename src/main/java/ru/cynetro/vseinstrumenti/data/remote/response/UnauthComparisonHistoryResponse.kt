/*
 * Holds comparison items and makes the list Parcelable by writing its size and then each item's
 * own fields in turn. Reading runs the same steps in reverse through CREATOR and the parcel
 * constructor.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable

data class UnauthComparisonHistoryResponse(
    val items: List<UnauthComparisonItem>
) : Parcelable {
    // Items are stored as a count followed by each item's own parcel data
    constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { UnauthComparisonItem.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so that List(parcel.readInt()) rebuilds exactly that many items; if
        // the order of writes changes, reading breaks.
        parcel.writeInt(items.size)
        for (item in items) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnauthComparisonHistoryResponse> {
        override fun createFromParcel(parcel: Parcel): UnauthComparisonHistoryResponse {
            return UnauthComparisonHistoryResponse(parcel)
        }

        override fun newArray(size: Int): Array<UnauthComparisonHistoryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
