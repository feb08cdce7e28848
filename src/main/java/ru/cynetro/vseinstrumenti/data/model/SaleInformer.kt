/*
 * Carries a blocked flag and a quantity, parcelled as one byte (1 for true, 0 for false) followed
 * by an int.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class SaleInformer(
    val blocked: Boolean,
    val quantity: Int
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them; any non-zero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (blocked) 1 else 0)
        parcel.writeInt(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SaleInformer> {
        override fun createFromParcel(parcel: Parcel): SaleInformer {
            return SaleInformer(parcel)
        }

        override fun newArray(size: Int): Array<SaleInformer?> {
            return arrayOfNulls(size)
        }
    }
}
