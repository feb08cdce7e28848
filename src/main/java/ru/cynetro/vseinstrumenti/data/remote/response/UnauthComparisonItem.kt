/*
 * Stores an item id and its collection id, which Gson reads from the key collection_id, and writes
 * both strings to a parcel in a fixed order.
 */
package ru.cynetro.vseinstrumenti.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnauthComparisonItem(
    val id: String,
    @SerializedName("collection_id")
    val collectionId: String
) : Parcelable {
    /**
     * Reads the two strings in the same order that writeToParcel writes them; if either string
     * comes back null, the !! assertion throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(collectionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnauthComparisonItem> {
        override fun createFromParcel(parcel: Parcel): UnauthComparisonItem {
            return UnauthComparisonItem(parcel)
        }

        override fun newArray(size: Int): Array<UnauthComparisonItem?> {
            return arrayOfNulls(size)
        }
    }
}
