/*
 * Holds a named specification whose value may be absent, and parcels both as strings.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcel
import android.os.Parcelable

data class ProductSpecification(
    val name: String,
    val value: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(value)
    }

    companion object CREATOR : Parcelable.Creator<ProductSpecification> {
        /**
         * A null name read from the parcel throws at the !! check, while a null value stays null.
         */
        override fun createFromParcel(parcel: Parcel) = ProductSpecification(parcel.readString()!!, parcel.readString())
        override fun newArray(i: Int) = arrayOfNulls<ProductSpecification>(i)
    }
}
