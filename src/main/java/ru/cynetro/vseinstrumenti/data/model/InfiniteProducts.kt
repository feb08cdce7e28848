/*
 * Holds an optional id and title and converts them to and from an Android Parcel. writeToParcel
 * writes id then title, and the Parcel constructor reads them in that same order; both values may
 * be null. CREATOR is the hook the platform uses to rebuild instances.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class InfiniteProducts(
    val id: String?,
    val title: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Swapping these writes would swap id and title on the reading side, since the constructor
     * reads strings positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<InfiniteProducts> {
            override fun createFromParcel(parcel: Parcel): InfiniteProducts {
                return InfiniteProducts(parcel)
            }

            override fun newArray(size: Int): Array<InfiniteProducts?> {
                return arrayOfNulls(size)
            }
        }
    }
}
