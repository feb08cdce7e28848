/*
 * Holds one specification row, a name and an optional value, and makes it Parcelable so that lists
 * of rows can pass through Bundle arguments. fromSpecifications maps model rows to these, and the
 * parcel constructor reads the fields back in the order writeToParcel wrote them.
 */
package ru.cynetro.vseinstrumenti.ui.product.specification

import android.os.Parcel
import android.os.Parcelable
import ru.cynetro.vseinstrumenti.data.model.ProductSpecification

data class SpecificationItem(val name: String, val value: String?) : Parcelable {

    companion object CREATOR : Parcelable.Creator<SpecificationItem> {
        override fun createFromParcel(parcel: Parcel): SpecificationItem {
            return SpecificationItem(parcel)
        }

        override fun newArray(size: Int): Array<SpecificationItem?> {
            return arrayOfNulls(size)
        }

        /**
         * Keeps the input order and copies name and value one to one.
         */
        fun fromSpecifications(items: List<ProductSpecification>): ArrayList<SpecificationItem> {
            return arrayListOf<SpecificationItem>().apply {
                items.forEach {
                    add(
                        SpecificationItem(
                            name = it.name,
                            value = it.value
                        )
                    )
                }
            }
        }
    }

    /**
     * A null value written by writeToParcel comes back as an empty string, so null does not
     * survive a round trip.
     */
    constructor(parcel: Parcel) : this(
        name = parcel.readString().orEmpty(),
        value = parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }
}
