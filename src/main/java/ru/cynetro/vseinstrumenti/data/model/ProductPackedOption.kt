/*
 * Holds a name and value pair and writes it into an Android Parcel as two strings, which the
 * secondary constructor reads back in the same order.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProductPackedOption(
    val name: String,
    val value: String,
): Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them, and turns a null string into an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ProductPackedOption> {
        override fun createFromParcel(parcel: Parcel): ProductPackedOption {
            return ProductPackedOption(parcel)
        }

        override fun newArray(size: Int): Array<ProductPackedOption?> {
            return arrayOfNulls(size)
        }
    }
}
