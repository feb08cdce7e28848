/*
 * Holds one entry of a best-price list as four nullable strings (id, type, name, value) and
 * parcels them in that fixed order. BestPrice writes these records inline after its item count and
 * reads them back through CREATOR, so writeToParcel and createFromParcel here must keep the same
 * order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class BestPriceInformer(
    val id: String?,
    val type: String?,
    val name: String?,
    val value: String?
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(type)
            writeString(name)
            writeString(value)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<BestPriceInformer> {
        override fun createFromParcel(parcel: Parcel): BestPriceInformer {
            return BestPriceInformer(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BestPriceInformer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BestPriceInformer> = Creator()
    }
}
