/*
 * Holds a type, name and value as three nullable strings and parcels them in that order, the same
 * way BestPriceInformer does but without an id. createFromParcel reads the strings back in the
 * order writeToParcel wrote them, and CREATOR is the static entry point the platform uses to
 * rebuild it.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class BestPriceItem(
    val type: String?,
    val name: String?,
    val value: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(type)
            writeString(name)
            writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BestPriceItem> {
        override fun createFromParcel(parcel: Parcel): BestPriceItem {
            return BestPriceItem(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BestPriceItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BestPriceItem> = Creator()
    }
}
